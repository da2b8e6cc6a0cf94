package com.ixdator.vaccine.base.global;

/**
 * Paths on the app's server.
 */
public class Constants {
    /**
     * The monitoring report page; the sleep record's zid follows, then "&activeZid=" and the
     * activity record's zid.
     */
    public static final String NPC_MONITOR_REPORT = "/ncp/monitorReport?sleepZid=";
}
