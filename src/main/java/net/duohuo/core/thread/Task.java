/*
 * A piece of background work: ThreadWorker runs doInBackground on a worker thread, and each
 * transfer(result, what) made there is delivered to doInUI(result, what) on the main thread.
 */
package net.duohuo.core.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Task {

    protected Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Task(Context context) {
        this.context = context;
    }

    public void doInBackground() {
    }

    public void doInUI(Object result, Integer what) {
    }

    public void transfer(final Object result, final int what) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                doInUI(result, what);
            }
        });
    }
}
