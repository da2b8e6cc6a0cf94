/*
 * Gives one shared Handler on the main looper, so runnables posted to it run on the UI thread.
 */
package com.ixdator.android.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the main thread.
 */
public class SyncHandler extends Handler {

    private static final SyncHandler INSTANCE = new SyncHandler();

    public static SyncHandler getInstance() {
        return INSTANCE;
    }

    private SyncHandler() {
        super(Looper.getMainLooper());
    }
}
