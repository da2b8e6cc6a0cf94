package com.ixdator.vaccine.base.model;

import android.content.Intent;

/**
 * Asks the observing page to start targetClazz (or the intent alone when it is null); a
 * requestCode of -1 means no result is expected.
 */
public class PageRouteMessage {
    /**
     * A raw Class; nothing here checks that it names an Activity.
     */
    public final Class targetClazz;
    public final Intent intent;
    public final int requestCode;

    public PageRouteMessage(Class targetClazz, Intent intent, int requestCode) {
        this.targetClazz = targetClazz;
        this.intent = intent;
        this.requestCode = requestCode;
    }
}
