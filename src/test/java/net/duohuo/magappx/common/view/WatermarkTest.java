/*
 * Checks the number that MyFrameLayout and MyRelativeLayout draw once the static values are set.
 * The test lays both views out at 600x300 in a Robolectric activity, sets the values, then records
 * each drawText call through a Canvas subclass that marks whether the text fits inside the view.
 * It then idles the main looper for two seconds and expects the values cleared and nothing drawn.
 * The values are static, so they outlive a test and are reset after each one.
 */
package net.duohuo.magappx.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.aliyun.player.aliyunplayer.widget.AliyunVodPlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatermarkTest {

    @After
    public void clearFlags() {
        // Static fields live for the whole test JVM, so without this reset a later test would
        // start with these values still set.
        MyFrameLayout.sh = false;
        MyRelativeLayout.sh = false;
        AliyunVodPlayerView.myResh = false;
    }

    @Test
    public void flagsDrawOneNumberInsideEachViewUntilClearedTwoSecondsLater() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        MyFrameLayout frame = new MyFrameLayout(activity);
        MyRelativeLayout relative = new MyRelativeLayout(activity);
        root.addView(frame, 600, 300);
        root.addView(relative, 600, 300);
        activity.setContentView(root);
        // Runs the pending layout pass so both views have their 600x300 size; a zero-sized
        // Bitmap.createBitmap would throw.
        idleFor(0);
        MyFrameLayout.sss = 1000;
        MyRelativeLayout.sss = 1000;
        MyFrameLayout.sh = true;
        AliyunVodPlayerView.myResh = true;

        for (View view : new View[]{frame, relative}) {
            List<String> drawn = draw(view);
            // Exactly one text must be drawn per view, made only of digits, and fully inside it.
            assertEquals(1, drawn.size());
            assertTrue(drawn.get(0), drawn.get(0).matches("\\d+ inside"));
        }
        // Two seconds of idled main-looper time is when the values are expected to be cleared
        // again.
        idleFor(2000);
        assertFalse(MyFrameLayout.sh);
        assertFalse(AliyunVodPlayerView.myResh);
        // The frame keeps a foreground drawable after clearing, yet draws no text.
        assertNotNull(frame.getForeground());
        assertTrue(draw(frame).isEmpty());
        assertTrue(draw(relative).isEmpty());
    }

    private static List<String> draw(final View view) {
        final List<String> drawn = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Inside means the measured text fits horizontally and its baseline lies within
                // the height; e.g. 40 px of text at x 570 ends at 610 > 600, which is outside.
                boolean inside = x >= 0 && x + paint.measureText(text) <= view.getWidth() && y > 0 && y <= view.getHeight();
                drawn.add(text + (inside ? " inside" : " outside"));
            }
        });
        return drawn;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
