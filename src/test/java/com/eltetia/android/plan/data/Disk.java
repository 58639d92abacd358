package com.eltetia.android.plan.data;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eltetia.android.plan.planlist.PlanApplication;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Runs work on the app's disk executor and waits for it; settle() lets queued work and the main looper finish. */
public final class Disk {
    private Disk() {
    }

    public static <T> T run(Callable<T> call) {
        FutureTask<T> task = new FutureTask<>(call);
        PlanApplication.Companion.getInstance().getAppExecutors().diskIO().execute(task);
        try {
            return task.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void settle() {
        settle(Duration.ZERO);
    }

    /**
     * Lets the disk executor, Room's and the list differ's background threads, and the main looper
     * finish; each round also moves the main looper's clock on by step, for its short delays.
     */
    public static void settle(Duration step) {
        for (int i = 0; i < 6; i++) {
            run(() -> null);
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
