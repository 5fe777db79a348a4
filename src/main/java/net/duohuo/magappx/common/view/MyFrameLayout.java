/*
 * While the static flag sh is set, each foreground pass draws a randomly placed, randomly colored
 * number over the layout's children, and a task posted two seconds later clears the flag. Because
 * sh and sss are static, every instance reads the same flag and base value, and one instance's
 * task stops drawing for all of them.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.aliyun.player.aliyunplayer.widget.AliyunVodPlayerView;
import com.kuniu.app.R;

import java.util.Random;

public class MyFrameLayout extends FrameLayout {

    public static int sss;
    public static boolean sh;
    int drawCount = 0;
    private Random random = new Random();
    boolean forg = true;

    public  MyFrameLayout(Context context) {
        super(context);
    }

    public MyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        // Each foreground pass while sh is true draws a fresh number and queues another delayed
        // reset.
        if (sh) {
            int color = AliyunVodPlayerView.getRandomColor();
            drawCount++;

            int nextInt = random.nextInt(10000);
            String s = (sss + nextInt)+"";
            String mark = nextInt+"";

            // pad the random part to five digits
            for(int i = mark.length(); i < 5; i++) {
                mark = 0 + mark;
            }

            // Example: sss = 1000 and nextInt = 42 give s "1042" and mark "00042", so the result is
            // "10" + "00042" + "42" = "100004242". s needs at least two characters for offset 2.
            mark = new StringBuilder(s).insert(2, mark).toString();
            //设置绘制文字的画笔
            Paint mPaint = new Paint();
            mPaint.setTextSize(60);
            mPaint.setColor(color);

            // nextInt is exclusive, so top runs from 0 to max(60, height - 60) - 1, and the +60
            // baseline keeps the text at least 60 px down. left subtracts the measured width so
            // the text stays inside the view, with a floor of 1 because nextInt needs a positive
            // bound.
            int top = random.nextInt(Math.max(60, this.getHeight() - 60));
            int left = random.nextInt((int) Math.max(1, this.getWidth() - mPaint.measureText(mark)));

            //画底下的字
            canvas.drawText(AliyunVodPlayerView.changeString(mark), left, top+60, mPaint);

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setForeground(ContextCompat.getDrawable(getContext(), forg ? R.color.alivc_common_bg_transparent : R.color.alivc_common_bg_transparent1));
                    forg = !forg;
                    sh = false;
                }
            }, 2000);
        }
    }
}
