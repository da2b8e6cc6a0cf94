/*
 * Plain holder that CalendarProviderManager reads when inserting and fills when querying; every
 * field is fixed by the constructor except the id, which only code in the same package can set.
 */
package com.ixdator.vaccine.utils;

/**
 * 日历事件：标题、描述、地点、起止时间（毫秒）、提前提醒分钟数（见 AdvanceTime）和重复规则（RRULE）
 */
public class CalendarEvent {
    /**
     * Row id in the provider's events table; it stays 0 for an event built to be added and is set
     * through setId only when CalendarProviderManager reads events back.
     */
    private long id;
    private String title;
    private String description;
    private String eventLocation;
    private long start;
    private long end;
    private int advanceTime;
    /**
     * Null or empty means a single event; otherwise the manager stores end minus start as a
     * duration string instead of an end time.
     */
    private String rRule;

    public CalendarEvent(String title, String description, String eventLocation, long start, long end,
                         int advanceTime, String rRule) {
        this.title = title;
        this.description = description;
        this.eventLocation = eventLocation;
        this.start = start;
        this.end = end;
        this.advanceTime = advanceTime;
        this.rRule = rRule;
    }

    public long getId() {
        return id;
    }

    void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getAdvanceTime() {
        return advanceTime;
    }

    public String getRRule() {
        return rRule;
    }
}
