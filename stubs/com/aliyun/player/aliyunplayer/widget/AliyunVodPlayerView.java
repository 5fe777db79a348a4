/*
 * Stand-in for the Aliyun player SDK, which no package registry serves: only the members this
 * module calls. It decodes nothing and opens no connection: a source
 * whose address has a scheme it takes (http, https, rtmp) is reported as started, prepared and
 * showing its first frame; any other makes it call the error listener with the reason.
 */
package com.aliyun.player.aliyunplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.aliyunplayer.theme.Theme;
import com.aliyun.player.aliyunplayer.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayer.util.OrientationWatchDog;
import com.aliyun.player.aliyunplayer.view.tipsview.TipsView;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;

import java.util.Random;
import java.util.regex.Pattern;

/**
 * Stores the source and listeners, then reports one fixed outcome for each play request; setters
 * with empty bodies, among them setTheme, setScaleMode, setCoverUri and setOnCompletionListener,
 * drop their argument, so the completion listener is never called in this stub, whereas the SDK's
 * player calls it when playback ends.
 */
public class AliyunVodPlayerView extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTED = 3;
    public static final int STATE_ERROR = 7;
    public static boolean myResh;
    private static final Random random = new Random();
    private static final Pattern PLAYABLE = Pattern.compile("^(https?|rtmp)://.+", Pattern.CASE_INSENSITIVE);

    private final OrientationWatchDog orientationWatchDog = new OrientationWatchDog();
    private boolean autoPlay;
    private boolean showReplay;
    private UrlSource source;
    private int state = STATE_IDLE;
    private OnVideoPlayerStateChangedListener stateChangedListener;
    private IPlayer.OnPreparedListener preparedListener;
    private IPlayer.OnRenderingStartListener firstFrameListener;
    private IPlayer.OnErrorListener errorListener;

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getRandomColor() {
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    public static String changeString(String text) {
        return text;
    }

    public void setViewGroup(ViewGroup viewGroup) {
    }

    public void setFrameLayout(ViewGroup frameLayout) {
    }

    public void setOnFullClickListener(OnFullClickListener listener) {
    }

    public void setShowReplay(boolean showReplay) {
        this.showReplay = showReplay;
    }

    public void setTheme(Theme theme) {
    }

    public void setScaleMode(IPlayer.ScaleMode scaleMode) {
    }

    public OrientationWatchDog getmOrientationWatchDog() {
        return orientationWatchDog;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCoverUri(String coverUri) {
    }

    public void setOnTipClickListener(TipsView.OnTipClickListener listener) {
        removeAllViews();
        if (showReplay) {
            addView(new TipsView(getContext(), listener));
        }
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        firstFrameListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
    }

    public void setOnVideoPlayerStateChangedListener(OnVideoPlayerStateChangedListener listener) {
        stateChangedListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setLocalSource(UrlSource source) {
        this.source = source;
        if (autoPlay) {
            play();
        }
    }

    public void rePlay() {
        if (source != null) {
            play();
        }
    }

    public void onDestroy() {
        source = null;
        state = STATE_IDLE;
    }

    public UrlSource getSource() {
        return source;
    }

    public int getPlayerState() {
        return state;
    }

    private void play() {
        String uri = source.getUri();
        if (uri == null || !PLAYABLE.matcher(uri).matches()) {
            state = STATE_ERROR;
            if (errorListener != null) {
                errorListener.onError(new ErrorInfo("unsupported address: " + uri));
            }
            return;
        }
        state = STATE_STARTED;
        if (stateChangedListener != null) {
            stateChangedListener.onVideoState(state);
        }
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
        if (firstFrameListener != null) {
            firstFrameListener.onRenderingStart();
        }
    }

    public interface OnFullClickListener {
        void onFullClickListener(AliyunScreenMode mode);
    }

    public interface OnVideoPlayerStateChangedListener {
        void onVideoState(int status);
    }
}
