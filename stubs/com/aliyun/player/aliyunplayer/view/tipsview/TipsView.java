/*
 * Stand-in for the Aliyun player SDK, which no package registry serves: only the members this
 * module calls. The replay tip: a tap on it asks the listener to replay.
 */
package com.aliyun.player.aliyunplayer.view.tipsview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TipsView extends TextView {

    public TipsView(Context context, final OnTipClickListener listener) {
        super(context);
        setText("重播");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplay();
            }
        });
    }

    public interface OnTipClickListener {
        void onContinuePlay();

        void onStopPlay();

        void onRetryPlay(int time);

        void onRefreshSts();

        void onReplay();

        void onWait();

        void onExit();
    }
}
