package com.ixdator.android.widget;

/**
 * Receives a callback when the wave area is cleared.
 */
public interface OnCleanScreenListener {
    /**
     * All drawn wave data is cleared.
     */
    void onScreenClean();
}
