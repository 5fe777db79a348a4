/*
 * Base of the app's activities: setContentView also binds the activity's @BindView fields, which
 * are unbound again when it is destroyed, together with any delayed work still waiting.
 */
package net.duohuo.magappx.common.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class MagBaseActivity extends Activity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
    }

    public void postDelay(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
