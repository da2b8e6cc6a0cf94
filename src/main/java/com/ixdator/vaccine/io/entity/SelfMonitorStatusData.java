package com.ixdator.vaccine.io.entity;

/**
 * The monitoring task now running; serverTime is the server's clock, to time the task by.
 */
public class SelfMonitorStatusData {
    private String bigType;
    private String smallType;
    private String taskZid;
    /**
     * Measure against serverTime, not the device clock, since both values come in the same answer.
     */
    private long startTime;
    private long serverTime;

    public String getBigType() {
        return bigType;
    }

    public String getSmallType() {
        return smallType;
    }

    public String getTaskZid() {
        return taskZid;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getServerTime() {
        return serverTime;
    }
}
