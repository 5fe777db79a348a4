/*
 * A red-packet dialog that cannot be cancelled with back, counts down five seconds, and then opens
 * the packet on its own. Tapping select calls onOpen and dismisses the dialog. Tapping close only
 * dismisses it. A background task pushes the remaining seconds to the label once a second, and a
 * runnable delayed by 5000 ms calls onOpen if the dialog is still up.
 */
package net.duohuo.magappx.live.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kuniu.app.R;

import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;

public class LiveRedPacketDialog extends Dialog {

    /**
     * Read by the auto-open runnable and the countdown label; while it is true, both do nothing.
     */
    boolean isClick = false;
    Activity context;

    public LiveRedPacketDialog(Context context, final LiveRedPacketCallback callback) {
        super(context, R.style.UpdateDialog);
        // The cast means the context passed in must be an Activity.
        this.context = (Activity) context;
        setContentView(R.layout.view_live_redpacket);
        setCancelable(false);

        final TextView timeV = findViewById(butterknife.R.id.time);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.select).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isClick){
                    return;
                }
                // This check stops a dialog already closed by close or select from calling onOpen
                // a second time.
                if(isShowing()){
                    callback.onOpen();
                    dismiss();
                }
            }
        },5000);
        ThreadWorker.execute(new Task(getContext()) {
            @Override
            public void doInBackground() {
                super.doInBackground();
                for(int i=0;i<5;i++){
                    // Sends 5, 4, 3, 2, 1 about a second apart. Each value is tagged 1, the code
                    // doInUI checks before showing it.
                    this.transfer(5-i,1);
                    try {
                        Thread.sleep(1000);
                    }catch (Exception e){ }
                }
            }

            @Override
            public void doInUI(Object result, Integer what) {
                super.doInUI(result, what);
                if(isClick) return;
                if(what == 1){
                    timeV.setText(result+"秒后将自动选择");
                }
            }
        });
        findViewById(R.id.select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onOpen();
                dismiss();
            }
        });
    }

    public interface LiveRedPacketCallback {
        void onOpen();
    }
}
