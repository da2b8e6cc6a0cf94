/*
 * Pairs a list of DayInfoEntity records with a primitive currentTime that reads 0 if unset; the
 * list is held by reference and may be null.
 */
package com.ixdator.vaccine.io.entity;

import java.io.Serializable;
import java.util.List;

public class SingleDayUpInfoBean implements Serializable {
    private long currentTime;
    private List<DayInfoEntity> list;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public List<DayInfoEntity> getList() {
        return list;
    }

    public void setList(List<DayInfoEntity> list) {
        this.list = list;
    }
}
