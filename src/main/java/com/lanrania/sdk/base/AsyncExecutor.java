/*
 * Runs callables on a lazily created thread pool and enforces a timeout for each task by posting a
 * check to the main-thread Handler. submit hands the task to the pool and then schedules that
 * check through postDelayed. Because postDelayed and post drop their action when the calling
 * thread's interrupt flag is set, an interrupted submitter gets its Future back with no timeout
 * scheduled.
 */
package com.lanrania.sdk.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncExecutor {
    private ExecutorService executor;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The pool is built on first use with one thread per available processor, for example 8
     * threads on an 8-core device, and is reused afterwards.
     */
    private ExecutorService getExecutor() {
        if (executor == null) {
            int corePoolSize = Runtime.getRuntime().availableProcessors();
            executor = Executors.newFixedThreadPool(corePoolSize);
        }

        return executor;
    }

    /**
     * The check runs on the main thread. With delay 1000 it fires at 950 ms, and only if the task
     * is still running does it cancel with interruption and then run onTimeout.
     */
    private void scheduleTimeout(final Future<?> f, long delay, final Runnable onTimeout) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!f.isDone() && !f.isCancelled()) {
                    f.cancel(true);
                    SdkLog.warn("AsyncExecutor", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }
        }, (long) (delay * 0.95)); // cancel slightly before the full timeout elapses
    }

    /**
     * Returns null, instead of throwing, when getting the pool or submitting fails. Callers must
     * null-check the Future.
     */
    public Future submit(Callable cb, long timeout, Runnable onTimeout) {
        try {
            Future f = getExecutor().submit(cb);
            scheduleTimeout(f, timeout, onTimeout);
            return f;
        } catch (Exception e) {
            SdkLog.warn("AsyncExecutor", "Async task throws exception " + e);
        }

        return null;
    }

    public Handler getHandler() {
        return mainHandler;
    }

    public void postDelayed(Runnable action, long delayMillis) {
        // Thread.interrupted() also clears the caller's interrupt flag, so the next call from that
        // thread posts normally.
        if (Thread.interrupted()) {
            return;
        }

        mainHandler.postDelayed(action, delayMillis);
    }

    public void post(Runnable action) {
        if (Thread.interrupted()) {
            return;
        }
        mainHandler.post(action);
    }
}
