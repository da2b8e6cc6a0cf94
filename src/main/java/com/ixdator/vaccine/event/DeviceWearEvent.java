/*
 * Carries a single device number as a mutable, serializable value object that one part of the app
 * hands to another.
 */
package com.ixdator.vaccine.event;

import java.io.Serializable;

public class DeviceWearEvent implements Serializable {

    private String deviceNum;

    public DeviceWearEvent(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }
}
