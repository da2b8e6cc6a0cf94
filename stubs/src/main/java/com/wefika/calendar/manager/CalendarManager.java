// Stand-in for the CollapseCalendarView library: which month or week the calendar shows, and the selected day.
package com.wefika.calendar.manager;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class CalendarManager {

    public enum State { MONTH, WEEK }

    public interface OnMonthChangeListener {
        /** month is the shown month as "yyyy年MM月"; localDate is its first day. */
        void monthChange(String month, LocalDate localDate);
    }

    private final LocalDate minDate;
    private final LocalDate maxDate;
    private LocalDate selected;
    private State state;
    /** First day of the shown month (MONTH) or Monday of the shown week (WEEK). */
    private LocalDate anchor;
    private OnMonthChangeListener monthChangeListener;

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        this.selected = selected;
        this.state = state;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.anchor = state == State.MONTH ? selected.withDayOfMonth(1) : monday(selected);
    }

    private static LocalDate monday(LocalDate day) {
        return day.withDayOfWeek(DateTimeConstants.MONDAY);
    }

    public State getState() {
        return state;
    }

    public LocalDate getSelectedDay() {
        return selected;
    }

    public void selectDay(LocalDate day) {
        selected = day;
    }

    public boolean isInRange(LocalDate day) {
        return !day.isBefore(minDate) && !day.isAfter(maxDate);
    }

    /** The shown month: a week belongs to the month holding its Thursday. */
    public LocalDate getShownMonth() {
        return state == State.MONTH ? anchor : anchor.plusDays(3).withDayOfMonth(1);
    }

    /** Reports the shown month to the new listener at once, and again whenever it changes. */
    public void setMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
        notifyMonth();
    }

    private void notifyMonth() {
        if (monthChangeListener != null) {
            LocalDate month = getShownMonth();
            monthChangeListener.monthChange(month.toString("yyyy年MM月"), month);
        }
    }

    /** Switches between the month and the week of the selected day (or the month's first week). */
    public void toggleView() {
        LocalDate month = getShownMonth();
        if (state == State.MONTH) {
            state = State.WEEK;
            boolean selectedShown = selected.withDayOfMonth(1).equals(month);
            anchor = monday(selectedShown ? selected : month);
        } else {
            state = State.MONTH;
            anchor = month;
        }
        notifyMonth();
    }

    public boolean prev() {
        LocalDate start = state == State.MONTH ? anchor.minusMonths(1) : anchor.minusWeeks(1);
        if (anchor.minusDays(1).isBefore(minDate)) {
            return false;
        }
        anchor = start;
        notifyMonth();
        return true;
    }

    public boolean next() {
        LocalDate start = state == State.MONTH ? anchor.plusMonths(1) : anchor.plusWeeks(1);
        if (start.isAfter(maxDate)) {
            return false;
        }
        anchor = start;
        notifyMonth();
        return true;
    }

    /** The shown days in rows of seven from Monday; null marks a blank cell outside the month. */
    public List<LocalDate> getDays() {
        List<LocalDate> days = new ArrayList<>();
        if (state == State.WEEK) {
            for (int i = 0; i < 7; i++) {
                days.add(anchor.plusDays(i));
            }
            return days;
        }
        for (int i = 1; i < anchor.getDayOfWeek(); i++) {
            days.add(null);
        }
        int length = anchor.dayOfMonth().getMaximumValue();
        for (int i = 0; i < length; i++) {
            days.add(anchor.plusDays(i));
        }
        while (days.size() % 7 != 0) {
            days.add(null);
        }
        return days;
    }
}
