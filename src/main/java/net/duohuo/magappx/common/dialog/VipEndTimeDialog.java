/*
 * Shows a non-cancelable popup with a day count and a remote image. Tapping the close view only
 * dismisses it, while tapping the main layout hands the link to UrlScheme and then dismisses.
 */
package net.duohuo.magappx.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kuniu.app.R;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.UrlScheme;

public class VipEndTimeDialog extends Dialog {

    Activity context;

    public VipEndTimeDialog(final Context context, int day, String url, String link) {
        super(context, R.style.UpdateDialog);
        // The context must be an Activity, or this cast throws ClassCastException.
        this.context = (Activity) context;
        setContentView(R.layout.view_vip_end_time);
        // Back presses and outside taps do not dismiss it; only the two click listeners below do.
        setCancelable(false);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView)findViewById(R.id.day)).setText(day+"");
        ((FrescoImageView)findViewById(R.id.pic)).loadView(url, R.color.image_def);

        findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlScheme.toUrl(context, link);
                dismiss();
            }
        });
    }
}
