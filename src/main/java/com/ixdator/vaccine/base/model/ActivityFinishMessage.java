package com.ixdator.vaccine.base.model;

/**
 * Asks the observing page to set this result code and close.
 */
public class ActivityFinishMessage {
    /**
     * Passed on as given. For example, Activity.RESULT_OK is -1 and RESULT_CANCELED is 0.
     */
    public final int resultCode;

    public ActivityFinishMessage(int resultCode) {
        this.resultCode = resultCode;
    }
}
