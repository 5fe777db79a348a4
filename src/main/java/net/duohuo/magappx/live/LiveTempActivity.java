/*
 * Plays one fixed stream URL in an AliyunVodPlayerView inside a 16:9 box. onCreate sizes the
 * container, hands it to the player and calls setVideo. setVideo configures the player, decrypts
 * the URL when it is not plain, and sets the source after a short delay. Its listeners then react
 * to playback: a player error shows a dialog whose confirm button ends the process. Separately,
 * rotation toggles the action bar and the video mode.
 */
package net.duohuo.magappx.live;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.aliyunplayer.theme.Theme;
import com.aliyun.player.aliyunplayer.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayer.view.tipsview.TipsView;
import com.aliyun.player.aliyunplayer.widget.AliyunVodPlayerView;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.kuniu.app.R;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.MagRsaEncryptUtil;

public class LiveTempActivity extends MagBaseActivity {
    /**
     * LiveTempActivity_ViewBinding fills in these fields; unbind sets them back to null.
     */
    @BindView(R.id.videoView)  AliyunVodPlayerView videoView;
    @BindView(R.id.videolayout) ViewGroup videolayout;
    @BindView(R.id.video_pay_box) ViewGroup videoPayBoxV;
    String videoUrl = "rtmp://live.example/live/stream";
    UrlSource urlSource = new UrlSource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_temp);

        ViewGroup.LayoutParams layoutParams = videolayout.getLayoutParams();
        // Height is display width times 9/16 in integer math, e.g. 1080 wide gives 9720 / 16 =
        // 607.
        layoutParams.height = IUtil.getDisplayWidth() * 9 / 16;
        videolayout.setLayoutParams(layoutParams);
        videoView.setViewGroup(videolayout);
        videoView.setFrameLayout(videolayout);
        videoView.setOnFullClickListener(new AliyunVodPlayerView.OnFullClickListener() {
            @Override
            public void onFullClickListener(AliyunScreenMode mode) {

            }
        });

        setVideo("", videoUrl);
    }

    public void setVideo(String cover_pic, String url) {

        videoView.clearFocus();
        videoView.setShowReplay(true);

        videoView.setKeepScreenOn(true);
        videoView.setTheme(Theme.Red);
        videoView.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        videoView.getmOrientationWatchDog().startWatch();
        videoView.setAutoPlay(true);
        videoView.setCoverUri(cover_pic);

        // urls that are not plain http/rtmp are encrypted and decrypted with the public key
        try {
            // The prefix test is case-sensitive. "https" passes because it starts with "http", and
            // "RTMP" is listed separately, but a mixed-case scheme such as "Rtmp" goes to
            // decryption.
            if(!(url.startsWith("http")  || url.startsWith("rtmp")    || url.startsWith("RTMP"))) {
                url = StrUtil.decryptByPublicKey(url, MagRsaEncryptUtil.video_public);
            }
        }catch (Exception e){}

        // If decryption threw, the exception was swallowed and url still holds the string passed
        // in.
        urlSource.setUri(url);
        // The source is applied 100 ms later through the base class's postDelay, after all the
        // settings above.
        postDelay(new Runnable() {
            @Override
            public void run() {
                videoView.setLocalSource(urlSource);
            }
        }, 100);

        videoView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onContinuePlay() {}

            @Override
            public void onStopPlay() {}

            @Override
            public void onRetryPlay(int time) {}

            @Override
            public void onRefreshSts() {}

            @Override
            public void onReplay() {
                // unbind can set videoView to null, so the replay tap checks it first.
                if(videoView!=null) {
                    videoView.rePlay();
                }
            }

            @Override
            public void onWait() {}

            @Override
            public void onExit() {}

        });

        videoView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {

            }
        });
        videoView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {

            }

        });
        videoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
            }
        });
        videoView.setOnVideoPlayerStateChangedListener(new AliyunVodPlayerView.OnVideoPlayerStateChangedListener() {
            @Override
            public void onVideoState(int status) {
            }
        });
        videoView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {

                // Any player error shows this dialog, and System.exit(0) on confirm terminates the
                // whole process, not just this activity.
                Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "直播流已恢复，请退出app重新进入", "", "确定", new DialogCallBack() {
                    @Override
                    public void onClick(int id) {
                        System.exit(0);
                    }
                });

            }
        });

    }

    @Override
    protected void onDestroy() {
        videoView.getmOrientationWatchDog().stopWatch();
        videoView.onDestroy();
        super.onDestroy();
    }

    public static boolean START_TEMP_ACTIVITY = false;

    private boolean portrait;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, such as landscape, counts as full screen for both
        // calls below.
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        tryFullScreen(!portrait);
        videoModeChange(!portrait);
    }

    private void tryFullScreen(boolean fullScreen) {
        ActionBar actionBar = getActionBar();
        // getActionBar returns null when the window has no framework action bar, and then nothing
        // changes.
        if (actionBar != null) {
            if (fullScreen) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
    }

    private void videoModeChange(boolean fullScreen) {
        ViewGroup.LayoutParams layoutParams = videolayout.getLayoutParams();
        layoutParams.height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : IUtil.getDisplayWidth() * 9 / 16;
        videolayout.setLayoutParams(layoutParams);
    }
}
