/*
 * Checks LiveAssistFragment inside a MagBaseActivity. The fragment is added with content id 42 and
 * the activity is recreated; the restored fragment must load the assist page for that id and
 * expose WebObj as MagAndroidClient. A Live_Gift event fired through the shared EventBus must then
 * show the sender and receiver for 3.6 s at most. Once the fragment is removed, a further event
 * must change nothing.
 */
package net.duohuo.magappx.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.kuniu.app.R;

import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.web.WebObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveAssistFragmentTest {

    @Test
    public void loadsAssistPageAndShowsGiftNoticeUntilViewIsDestroyed() {
        ActivityController<MagBaseActivity> controller = Robolectric.buildActivity(MagBaseActivity.class).setup();
        controller.get().getFragmentManager().beginTransaction().add(android.R.id.content, new LiveAssistFragment("42")).commitNow();
        // Recreation rebuilds the activity and its fragments, so the URL below shows content id 42
        // surviving the restore.
        MagBaseActivity activity = controller.recreate().get();
        LiveAssistFragment fragment = (LiveAssistFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        WebView web = fragment.getView().findViewById(com.umeng.R.id.webView);
        assertEquals("http://localhost:8080/public/mobile/dist/index.html#/pages/live/assist?content_id=42", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("MagAndroidClient") instanceof WebObj);

        // Pausing the choreographer leaves frame callbacks to the clock that idleFor advances.
        ShadowChoreographer.setPaused(true);
        View gift = fragment.getView().findViewById(R.id.giftlayout);
        fireGift();
        assertEquals(View.VISIBLE, gift.getVisibility());
        assertEquals("小明", ((TextView) gift.findViewById(R.id.name)).getText().toString());
        assertEquals("主播", ((TextView) gift.findViewById(R.id.toname)).getText().toString());
        idleFor(3600);
        // By 3.6 s of idled time after the event, the notice must be hidden again.
        assertEquals(View.GONE, gift.getVisibility());

        activity.getFragmentManager().beginTransaction().remove(fragment).commitNow();
        fireGift();
        // The view reference outlives the removed fragment; the event must leave it hidden.
        assertEquals(View.GONE, gift.getVisibility());
    }

    private static void fireGift() {
        // Ioc.get returns the one EventBus the fragment registered with, and the JSON object
        // travels as the event's only parameter.
        Ioc.get(EventBus.class).fireEvent("Live_Gift", JSONObject.parseObject("{\"from_user_name\":\"小明\",\"to_user_name\":\"主播\"}"));
        // fireEvent only posts to the main looper, so listeners run during this idle.
        idleFor(100);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
