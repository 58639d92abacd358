/*
 * Bundles three executors so callers choose where work runs: one background thread for disk work,
 * a pool of three threads for network work, and the Android main thread.
 */
package com.eltetia.android.plan.planlist.db;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    private final Executor diskIO;
    private final Executor networkIO;
    private final Executor mainThread;

    private AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public Executor diskIO(){
        return diskIO;
    }

    public Executor networkIO(){
        return networkIO;
    }

    public Executor mainThread(){
        return mainThread;
    }

    /**
     * 构造器
     */
    public AppExecutors(){
        // With a single disk thread, disk tasks run one at a time in the order they were
        // submitted.
        this(Executors.newSingleThreadExecutor(),
                Executors.newFixedThreadPool(3),
                new MainThreadExecutor());
    }

    private static class MainThreadExecutor implements Executor{

        private Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            // post queues the runnable on the main looper, so it runs later even when execute is
            // called from the main thread.
            mainHandler.post(runnable);
        }
    }
}
