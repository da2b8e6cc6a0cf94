package com.ixdator.vaccine.event;

/**
 * Asks the main page to switch to a tab; type 0 is the day report.
 */
public class HomeEntranceEvent {

    /**
     * The type is fixed at construction, so every receiver sees the same value.
     */
    private final int type;

    public HomeEntranceEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
