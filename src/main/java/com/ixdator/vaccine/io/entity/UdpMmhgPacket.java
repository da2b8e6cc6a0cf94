package com.ixdator.vaccine.io.entity;

import java.io.Serializable;

/**
 * A blood pressure reading from the monitor's UDP relay (sub-type 0x03).
 */
public class UdpMmhgPacket implements Serializable {
    /**
     * Each field stays 0 or null until its setter runs, so an unset reading shows a systolic and
     * diastolic of 0.
     */
    private int length;
    private int orderNum;
    private int lastOrderNum;
    private String deviceId;
    /**
     * When the reading was taken, in millis.
     */
    private long dateTime;
    private int systolic;
    private int diastolic;
    /**
     * Set by the client from its device-user map; null when it cannot tell whose reading it is.
     */
    private String userId;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getLastOrderNum() {
        return lastOrderNum;
    }

    public void setLastOrderNum(int lastOrderNum) {
        this.lastOrderNum = lastOrderNum;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public int getSystolic() {
        return systolic;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
