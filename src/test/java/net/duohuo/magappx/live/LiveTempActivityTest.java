/*
 * Launches LiveTempActivity the way the launcher does and checks the live player around it: the
 * 16:9 video box, playback that begins 100 ms after launch, release on destroy, stream URLs that
 * arrive RSA-encrypted, the notice on a player error, the replay tip, and how rotation resizes the
 * box. Each test gets a fresh launch from launch(). Time moves only through idleFor on the main
 * looper, so delayed work runs when a test idles and not before.
 */
package net.duohuo.magappx.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.player.IPlayer;
import com.aliyun.player.aliyunplayer.widget.AliyunVodPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.Duration;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class LiveTempActivityTest {

    /** The server's private key, matching MagRsaEncryptUtil.video_public; it lives in the tests alone. */
    private static final String VIDEO_PRIVATE = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgNJMkOMBKUd1m1rnWDTyTxRjWNEUhzapT3Qg8o1joZya9zMyT45W8D3wEnwCNvd1CHss4tUav1S5GIqPpyFmo/nNQDExg0ToLF4+0hmPowO4tqMnTU/jcYc4eRx9ST4Qa4S30w5hdGjPNH3eNvFaY0sY+29H6LJT3foy8B6xTujC0euytvLCxRYIXIVkGQcBzq1Fxh27xZ5l1B1DCZp1DePI5t4Fh7VS7Qjhg6hVbJtnGV6bx4DOJOTMKNQA0+qlpx+dzQpujqzBnFllUNA4ncRfhh8lZK5ZKknK26cs9n5Vnhedpqi3l18TrVX1wIldiUelKGHVbr/wAyHeQ4dgOV7aM3SSg/Ec02ObnAK1RDZSAyaRemprCbcCIJ5lSnso5hZ/WvGA0d721rmKQfP7otiRyNX/tauyQ0hFWEAAhNrOPpyh3C1cjfLINKdXQQTGVABKJPZIH9lcBetqqusEAioDXs5oPeFHSHB4UwBFSxSahrpUZwEEGRHfngbnIZHre7Tlf8GK839i75TDsUGfMqY5JNmBcTPldkc6R6JgpC4TpfE/RVfQV92Hg5o0/mgQSbiyAcza+DGd90P0SsC9M8jN6HBpwP+VMvkj7AWiIJL9NnlWZHaCMCDCv8JhytdkzYCj+J0+VgqRk422xoQ6+vJ+r12ZAzAanuPe7p0iE5+suAtdVDedKV2MB6F0Cy0IepsarncO3E/VYMLEngmJy8OK3pnEREt+MPKdboEV/t+dZZiKbkiozpRW2J2lfuGWWNz+veuhyYgsZeKKSftqRCqe+pLHvqmOE0d7Q==";

    /**
     * The controller is kept so tests can drive lifecycle steps and configuration changes on this
     * same activity.
     */
    private ActivityController<LiveTempActivity> controller;
    private LiveTempActivity activity;

    @Before
    public void launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.kuniu.app");
        // Fails early if the manifest's launcher is not LiveTempActivity, since every test relies
        // on that entry.
        assertEquals(LiveTempActivity.class.getName(), launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(LiveTempActivity.class, launch).setup();
        activity = controller.get();
    }

    /**
     * Runs each main-looper post that falls due within the given time; work posted further ahead
     * stays pending.
     */
    private void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int boxHeight() {
        // This is the layout-params height, not the measured one, so a box filling its parent
        // reads as MATCH_PARENT (-1).
        return activity.videolayout.getLayoutParams().height;
    }

    private int sixteenByNine() {
        // Integer division truncates, e.g. a 1080-pixel-wide screen gives 9720 / 16 = 607.
        return activity.getResources().getDisplayMetrics().widthPixels * 9 / 16;
    }

    @Test
    public void launcherSizesBoxAndPlaysPlainUrlAfter100ms() {
        // The box is already sized by setup, before any idling, while playback waits for the 100
        // ms below.
        assertEquals(sixteenByNine(), boxHeight());
        idleFor(100);
        assertEquals("rtmp://live.example/live/stream", activity.videoView.getSource().getUri());
        assertEquals(AliyunVodPlayerView.STATE_STARTED, activity.videoView.getPlayerState());
    }

    @Test
    public void leavingReleasesPlayer() {
        idleFor(100);
        AliyunVodPlayerView player = activity.videoView;
        controller.pause().stop().destroy();
        // After pause, stop and destroy, the player kept from before must be back to STATE_IDLE.
        assertEquals(AliyunVodPlayerView.STATE_IDLE, player.getPlayerState());
    }

    @Test
    public void encryptedUrlReachesPlayerDecrypted() throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Encrypting with the private key under the same PKCS1 transformation is the reverse of
        // StrUtil.decryptByPublicKey.
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(VIDEO_PRIVATE, Base64.DEFAULT))));
        String plain = "http://localhost:8080/live/7.m3u8";
        // NO_WRAP keeps the Base64 text on one line; the first argument is left empty.
        activity.setVideo("", Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
        idleFor(100);
        assertEquals(plain, activity.videoView.getSource().getUri());
        assertEquals(AliyunVodPlayerView.STATE_STARTED, activity.videoView.getPlayerState());
    }

    @Test
    public void playerErrorShowsNoticeWithoutCancel() {
        // neither plain nor decryptable: passed on as is, and the player cannot take it
        activity.setVideo("", "ftp://localhost/live");
        idleFor(100);
        assertEquals("ftp://localhost/live", activity.videoView.getSource().getUri());
        // The error notice is the most recent AlertDialog, which Robolectric records when it is
        // shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        // A hidden negative button means the notice offers only its confirming button.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void replayTipReplays() {
        idleFor(100);
        // A one-element array lets the anonymous listener change the count.
        final int[] prepared = {0};
        // The listener is set after initial playback has started, so the count covers only the
        // replay's prepare.
        activity.videoView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                prepared[0]++;
            }
        });
        // The player's first child is the replay tip; one click must prepare the stream exactly
        // once.
        activity.videoView.getChildAt(0).performClick();
        assertEquals(1, prepared[0]);
    }

    @Test
    public void rotationTogglesActionBarAndVideoSize() {
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        assertFalse(activity.getActionBar().isShowing());
        // Landscape gives the box its full parent height and hides the action bar; portrait
        // restores the 16:9 height.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, boxHeight());
        rotate(Configuration.ORIENTATION_PORTRAIT);
        assertTrue(activity.getActionBar().isShowing());
        assertEquals(sixteenByNine(), boxHeight());
    }

    private void rotate(int orientation) {
        // Copying the current configuration means only the orientation differs in the change.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = orientation;
        controller.configurationChange(config);
        // The idle lets resizing work posted after the change run before the assertions.
        idleFor(1000);
    }
}
