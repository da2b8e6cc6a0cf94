// Stand-in for the CollapseCalendarView library: one marked day of the calendar (status 1 = a task on that day).
package com.wefika.calendar.utils;

public class DateStatusEntity {
    /** Local midnight of the day, in milliseconds. */
    private Long time;
    private int status;
    private String sleepZid;
    private String activeZid;

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSleepZid() {
        return sleepZid;
    }

    public void setSleepZid(String sleepZid) {
        this.sleepZid = sleepZid;
    }

    public String getActiveZid() {
        return activeZid;
    }

    public void setActiveZid(String activeZid) {
        this.activeZid = activeZid;
    }
}
