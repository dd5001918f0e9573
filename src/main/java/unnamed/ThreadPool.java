/*
 * Runs the ad SDK's background work on one shared scheduled pool, and posts tasks back to the main
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The ad SDK's worker threads, and the way back to the main thread.
 */
public final class ThreadPool {
    /**
     * Four core threads, all daemons named ad-sdk, so pending tasks don't keep the JVM from
     * exiting.
     */
    public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4, run -> {
        Thread thread = new Thread(run, "ad-sdk");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPool() {
    }

    public static void execute(Runnable task, long delayMs) {
        executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    public static void post(Runnable task) {
        // Creates a new main-looper Handler on each call; the task runs later on the main thread,
        // never inline.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
