/*
 * Shows the live red packet and VIP dialogs from a plain Robolectric activity and checks what the
 * user sees and what each tap does. The red packet counts down five seconds and then chooses by
 * itself, calling its callback at most once. Its close button calls nothing. The VIP dialog shows
 * the remaining days; only a tap on its layout opens the link, and every exit dismisses it.
 */
package net.duohuo.magappx.live.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.kuniu.app.R;

import net.duohuo.magappx.common.dialog.VipEndTimeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The red packet and VIP popups, shown the way the rest of the app shows them. */
@RunWith(RobolectricTestRunner.class)
public class LivePopupsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and opened
     * starts at zero.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int opened;

    private LiveRedPacketDialog showRedPacket() {
        // The lambda is the open callback; opened counts how often a packet was chosen.
        LiveRedPacketDialog dialog = new LiveRedPacketDialog(activity, () -> opened++);
        dialog.show();
        return dialog;
    }

    @Test
    public void redPacketCountsDownThenOpensItself() throws Exception {
        LiveRedPacketDialog dialog = showRedPacket();
        assertFalse(shadowOf(dialog).isCancelable());
        // The label is read only after a real 300 ms wait and a run of pending main-looper work.
        Thread.sleep(300);
        idleFor(0);
        assertEquals("5秒后将自动选择", ((TextView) dialog.findViewById(butterknife.R.id.time)).getText().toString());
        // After five idled seconds the packet has been chosen by itself once, and the dialog has
        // closed.
        idleFor(5000);
        assertEquals(1, opened);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void redPacketSelectOpensOnceAndCloseNever() {
        // Select opens once, giving 1. Neither this dialog nor the closed one adds to it during
        // the later 5 s, so the total stays 1.
        showRedPacket().findViewById(R.id.select).performClick();
        Dialog closed = showRedPacket();
        closed.findViewById(R.id.close).performClick();
        idleFor(5000);
        assertEquals(1, opened);
        assertFalse(closed.isShowing());
    }

    @Test
    public void vipShowsDaysAndOnlyTheLayoutOpensTheLink() {
        Dialog closed = new VipEndTimeDialog(activity, 3, "", "http://localhost:8080/vip");
        closed.show();
        assertEquals("3", ((TextView) closed.findViewById(R.id.day)).getText().toString());
        // The dialog cannot be dismissed by back or outside taps; only its own buttons close it.
        assertFalse(shadowOf(closed).isCancelable());
        closed.findViewById(R.id.close).performClick();
        assertFalse(closed.isShowing());
        // The close button starts nothing, so no recorded intent exists.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Dialog tapped = new VipEndTimeDialog(activity, 3, "", "http://localhost:8080/vip");
        tapped.show();
        tapped.findViewById(R.id.layout).performClick();
        // The intent has the form that UrlScheme.toUrl builds: ACTION_VIEW with the parsed link.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://localhost:8080/vip"), intent.getData());
        assertFalse(tapped.isShowing());
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock, running every post that falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
