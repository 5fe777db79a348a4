/*
 * Runs Tasks on a shared pool of worker threads.
 */
package net.duohuo.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadWorker {

    /**
     * A cached pool starts threads as tasks arrive and reuses idle ones, so tasks are not queued
     * behind each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(final Task task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Only doInBackground runs here; results reach the main thread through the task's
                // own transfer calls.
                task.doInBackground();
            }
        });
    }
}
