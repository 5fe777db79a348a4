/*
 * Draws the same random numeric overlay as the frame-layout variant. It is triggered by either its
 * own static sh flag or AliyunVodPlayerView.myResh, and a task posted two seconds after drawing
 * clears both flags.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.aliyun.player.aliyunplayer.widget.AliyunVodPlayerView;
import com.kuniu.app.R;

import java.util.Random;

public class MyRelativeLayout extends RelativeLayout {

    public static int sss;
    public static boolean sh;
    int drawCount = 0;
    private Random random = new Random();
    /**
     * Starts false, so the first reset applies alivc_common_bg_transparent1, and the resource
     * alternates each time the task runs.
     */
    boolean forg;

    public  MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        if (sh || AliyunVodPlayerView.myResh) {
            int color = AliyunVodPlayerView.getRandomColor();
            drawCount++;

            int nextInt = random.nextInt(10000);
            String s = (sss + nextInt)+"";
            String mark = nextInt+"";

            // pad the random part to five digits
            for(int i = mark.length(); i < 5; i++) {
                // nextInt(10000) has at most four digits, so the padded part always begins with at
                // least one zero.
                mark = 0 + mark;
            }

            mark = new StringBuilder(s).insert(2, mark).toString();
            //设置绘制文字的画笔
            Paint mPaint = new Paint();
            mPaint.setTextSize(60);
            mPaint.setColor(color);

            int top = random.nextInt(Math.max(60, this.getHeight() - 60));
            // Subtracting the measured text width stops the number from running past the right
            // edge. Math.max(1, ...) keeps the bound positive when the text is wider than the
            // view.
            int left = random.nextInt((int) Math.max(1, this.getWidth() - mPaint.measureText(mark)));

            //画底下的字
            canvas.drawText(AliyunVodPlayerView.changeString(mark), left, top+60, mPaint);

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Replacing the foreground asks for a redraw that runs after this task
                    // returns. By then the two flags cleared below are false, so no new number is
                    // drawn.
                    setForeground(ContextCompat.getDrawable(getContext(), forg ? R.color.alivc_common_bg_transparent : R.color.alivc_common_bg_transparent1));
                    forg = !forg;
                    sh = false;
                    AliyunVodPlayerView.myResh = false;
                }
            }, 2000);
        }
    }
}
