// Stand-in for the CollapseCalendarView library: a calendar that shows a month or one week, with marked days.
package com.wefika.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wefika.calendar.manager.CalendarManager;
import com.wefika.calendar.utils.DateStatusEntity;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollapseCalendarView extends LinearLayout {
    private static final String[] WEEKDAYS = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_MARKED = Color.parseColor("#2F80ED");
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");

    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }

    private final LinearLayout weeks;
    private final int cellHeight;
    private CalendarManager manager;
    private OnDateSelect dateSelectListener;
    private final Set<LocalDate> markedDays = new HashSet<>();

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    /**
     * Only the weekday row and the day grid are built; the library also shows a month title with
     * previous and next buttons and animates collapsing between month and week, neither of which
     * happens here.
     */
    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cellHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        for (String weekday : WEEKDAYS) {
            header.addView(cell(weekday, COLOR_TEXT), cellParams());
        }
        addView(header);
        weeks = new LinearLayout(context);
        weeks.setOrientation(VERTICAL);
        addView(weeks);
    }

    private LinearLayout.LayoutParams cellParams() {
        return new LinearLayout.LayoutParams(0, cellHeight, 1f);
    }

    private TextView cell(String text, int color) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }

    public void init(CalendarManager manager) {
        this.manager = manager;
        populateLayout();
    }

    /** Marks the days of the entities whose status is 1. */
    public void setTaskDate(List<DateStatusEntity> entities) {
        markedDays.clear();
        for (DateStatusEntity entity : entities) {
            if (entity.getStatus() == 1 && entity.getTime() != null) {
                markedDays.add(new LocalDate(entity.getTime().longValue()));
            }
        }
        populateLayout();
    }

    public void setDateSelectListener(OnDateSelect listener) {
        this.dateSelectListener = listener;
    }

    public void prev() {
        if (manager != null && manager.prev()) {
            populateLayout();
        }
    }

    public void next() {
        if (manager != null && manager.next()) {
            populateLayout();
        }
    }

    /** Rebuilds the day cells from the manager's shown month or week and its selected day. */
    public void populateLayout() {
        weeks.removeAllViews();
        if (manager == null) {
            return;
        }
        List<LocalDate> days = manager.getDays();
        LinearLayout row = null;
        for (int i = 0; i < days.size(); i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                weeks.addView(row);
            }
            row.addView(dayCell(days.get(i)), cellParams());
        }
    }

    private TextView dayCell(final LocalDate day) {
        if (day == null) {
            return cell("", COLOR_TEXT);
        }
        boolean enabled = manager.isInRange(day);
        boolean marked = markedDays.contains(day);
        TextView view = cell(String.valueOf(day.getDayOfMonth()), enabled ? (marked ? COLOR_MARKED : COLOR_TEXT) : COLOR_DISABLED);
        if (marked) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (day.equals(manager.getSelectedDay())) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(COLOR_MARKED);
            view.setBackground(circle);
            view.setTextColor(Color.WHITE);
        }
        if (enabled) {
            view.setOnClickListener(v -> {
                manager.selectDay(day);
                populateLayout();
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(day);
                }
            });
        }
        return view;
    }
}
