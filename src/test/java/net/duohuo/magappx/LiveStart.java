/*
 * The README's start, not a test: launches the app under Robolectric from its launcher intent,
 * prints what the live screen holds, then calls each other job's public start once and prints what
 * it shows. Run with: mvn -q test -Dtest=LiveStart
 */
package net.duohuo.magappx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.aliyunplayer.widget.AliyunVodPlayerView;
import com.kuniu.app.R;

import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.dialog.VipEndTimeDialog;
import net.duohuo.magappx.common.view.MyRelativeLayout;
import net.duohuo.magappx.live.fragment.LiveAssistFragment;
import net.duohuo.magappx.live.popup.LiveRedPacketDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveStart {

    @Test
    public void start() throws Exception {
        // The activity class is taken from the launcher intent, so the script starts whichever
        // screen the manifest marks as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.kuniu.app");
        // setup() takes the activity through create, start and resume, so its views exist for the
        // lookups below.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Playback begins on the main looper only after this 100 ms idle, as LiveTempActivityTest
        // shows.
        idle(100);
        View box = activity.findViewById(R.id.videolayout);
        AliyunVodPlayerView player = activity.findViewById(R.id.videoView);
        // The box size is printed after layout has run, so it shows the 16:9 sizing rather than
        // zero.
        System.out.println("live screen " + activity.getClass().getSimpleName() + ": video box " + box.getWidth() + "x" + box.getHeight()
                + ", player source " + player.getSource().getUri() + ", state " + player.getPlayerState());

        // The lambda is the red packet's open callback; it prints once the packet is chosen by tap
        // or by countdown.
        Dialog redPacket = new LiveRedPacketDialog(activity, () -> System.out.println("red packet opened"));
        redPacket.show();
        // The real 300 ms sleep and the idle after it come before the label is read, matching
        // LivePopupsTest.
        Thread.sleep(300);
        idle(0);
        System.out.println("red packet label: " + text(redPacket.getWindow().getDecorView(), R.id.time));
        // After 5 s the countdown has chosen by itself, so false is expected here.
        idle(5000);
        System.out.println("red packet showing after 5 s: " + redPacket.isShowing());

        // The link is the one a tap on the layout should open; the empty second argument is passed
        // as it stands.
        Dialog vip = new VipEndTimeDialog(activity, 3, "", "http://localhost:8080/vip");
        vip.show();
        System.out.println("VIP popup days: " + text(vip.getWindow().getDecorView(), R.id.day));
        vip.findViewById(R.id.layout).performClick();
        // getNextStartedActivity pops the recorded intent, so it can be read once; its data should
        // be the VIP link.
        System.out.println("VIP tap opens " + shadowOf(activity).getNextStartedActivity().getData() + ", showing " + vip.isShowing());

        LiveAssistFragment assist = new LiveAssistFragment("1001");
        // commitNow attaches the fragment at once, so its view exists for the lookups below.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, assist).commitNow();
        ShadowChoreographer.setPaused(true);
        // Ioc.get gives the same EventBus instance the fragment uses, and fireEvent only posts, so
        // the 100 ms idle below is what delivers the gift.
        Ioc.get(EventBus.class).fireEvent("Live_Gift", JSONObject.parseObject("{\"from_user_name\":\"小明\",\"to_user_name\":\"主播\"}"));
        idle(100);
        View gift = assist.getView().findViewById(R.id.giftlayout);
        System.out.println("assist page " + shadowOf((android.webkit.WebView) assist.getView().findViewById(R.id.webView)).getLastLoadedUrl()
                + ", gift notice " + text(gift, R.id.name) + " -> " + text(gift, R.id.toname) + (gift.getVisibility() == View.VISIBLE ? " shown" : " hidden"));

        // LiveAssistFragmentTest expects the notice to be gone by 3.6 s.
        idle(3600);
        System.out.println("gift notice after 3.6 s: " + (gift.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        // These are the same static values WatermarkTest sets before it expects one number drawn
        // inside the view.
        MyRelativeLayout.sss = 1000;
        AliyunVodPlayerView.myResh = true;
        // Drawing into a bitmap-backed canvas whose drawText prints instead of painting exposes
        // each watermark's text, position and ARGB colour, e.g. opaque white prints as ffffffff.
        box.draw(new Canvas(Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                System.out.println("watermark " + text + " at " + (int) x + "," + (int) y + " colour #" + Integer.toHexString(paint.getColor()));
            }
        });
        idle(2000);
        // WatermarkTest expects this flag to be false two seconds later.
        System.out.println("watermark flag after 2 s: " + AliyunVodPlayerView.myResh);
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock, running every post that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static CharSequence text(View parent, int id) {
        // Throws NullPointerException if the id is missing, and ClassCastException if the view is
        // not a TextView.
        return ((TextView) parent.findViewById(id)).getText();
    }
}
