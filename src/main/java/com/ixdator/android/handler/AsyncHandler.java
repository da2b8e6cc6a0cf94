package com.ixdator.android.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Handler on its own HandlerThread, so posted work runs off the main thread. Quitting ends the
 * thread once the work already due has run.
 */
public class AsyncHandler extends Handler {

    private static AsyncHandler instance;

    /**
     * The shared handler; once it has quit, the next call makes a new one.
     */
    public static synchronized AsyncHandler getInstance() {
        // A quit handler's looper runs no more work, so a new handler and thread replace it.
        if (instance == null || instance.quit) {
            instance = new AsyncHandler();
        }
        return instance;
    }

    /**
     * One Runnable instance, so that removeCallbacks in removeQuit matches the one that was
     * posted.
     */
    private final Runnable quitTask = this::quitSafely;
    private volatile boolean quit;

    public AsyncHandler() {
        super(newLooper());
    }

    private static Looper newLooper() {
        HandlerThread thread = new HandlerThread("AsyncHandler");
        // getLooper waits until the started thread has made its looper.
        thread.start();
        return thread.getLooper();
    }

    public void quitSafely() {
        // Set first, so getInstance stops handing out this handler.
        quit = true;
        getLooper().quitSafely();
    }

    /**
     * Quits after the delay unless {@link #removeQuit()} comes first.
     */
    public void quitSafely(long delay) {
        postDelayed(quitTask, delay);
    }

    public void removeQuit() {
        removeCallbacks(quitTask);
    }
}
