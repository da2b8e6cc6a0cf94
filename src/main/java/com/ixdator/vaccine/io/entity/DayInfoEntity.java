/*
 * Holds one day's entry as plain fields: two ids, a temperature kept as text, seven integer fields
 * and a timestamp in both text and numeric form. Every field is boxed, so null marks a value that
 * was never set, and unboxing any of them into an int or long throws NullPointerException. Nothing
 * in the class relates timeString to time, so whoever fills the object keeps them in step.
 */
package com.ixdator.vaccine.io.entity;

import java.io.Serializable;

public class DayInfoEntity implements Serializable {
    private String timeString;

    private String zid;

    private String pid;

    /**
     * Kept as a String, so parsing it to a number and handling a blank value are left to the
     * reader.
     */
    private String temp;

    private Integer spirit;

    private Integer muscle;

    private Integer weak;

    private Integer bex;

    private Integer chest;

    private Integer gasp;

    private Integer diarrhea;

    /**
     * A boxed Long that is null when unset, unlike the primitive currentTime in
     * SingleDayUpInfoBean.
     */
    private Long time;

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public Integer getSpirit() {
        return spirit;
    }

    public void setSpirit(Integer spirit) {
        this.spirit = spirit;
    }

    public Integer getMuscle() {
        return muscle;
    }

    public void setMuscle(Integer muscle) {
        this.muscle = muscle;
    }

    public Integer getWeak() {
        return weak;
    }

    public void setWeak(Integer weak) {
        this.weak = weak;
    }

    public Integer getBex() {
        return bex;
    }

    public void setBex(Integer bex) {
        this.bex = bex;
    }

    public Integer getChest() {
        return chest;
    }

    public void setChest(Integer chest) {
        this.chest = chest;
    }

    public Integer getGasp() {
        return gasp;
    }

    public void setGasp(Integer gasp) {
        this.gasp = gasp;
    }

    public Integer getDiarrhea() {
        return diarrhea;
    }

    public void setDiarrhea(Integer diarrhea) {
        this.diarrhea = diarrhea;
    }


    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
