package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for com.haibin:calendarview's CalendarView (not on Maven Central): a plain month grid. Tapping a
 * day selects it (onCalendarSelect with isClick true); month scrolls select the first day, scrollToCurrent and
 * scrollToCalendar the given day (isClick false). Days of the scheme map are marked with a dot.
 */
public class CalendarView extends GridLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private int showYear;
    private int showMonth;
    private Calendar selected;
    private Map<String, Calendar> schemeDate = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnViewChangeListener viewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        selected = today();
        showYear = selected.getYear();
        showMonth = selected.getMonth();
        update();
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar day(int year, int month, int d) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(d);
        return c;
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null && selected != null) {
            listener.onCalendarSelect(selected, false);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        this.schemeDate = schemeDate == null ? new HashMap<>() : schemeDate;
        update();
    }

    public void scrollToPre() {
        if (showMonth == 1) {
            showTo(showYear - 1, 12, 1, false);
        } else {
            showTo(showYear, showMonth - 1, 1, false);
        }
    }

    public void scrollToNext() {
        if (showMonth == 12) {
            showTo(showYear + 1, 1, 1, false);
        } else {
            showTo(showYear, showMonth + 1, 1, false);
        }
    }

    public void scrollToCurrent() {
        Calendar t = today();
        showTo(t.getYear(), t.getMonth(), t.getDay(), false);
    }

    public void scrollToCalendar(int year, int month, int d) {
        showTo(year, month, d, false);
    }

    private void showTo(int year, int month, int d, boolean isClick) {
        boolean monthChanged = year != showYear || month != showMonth;
        showYear = year;
        showMonth = month;
        selected = day(year, month, d);
        update();
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, isClick);
        }
    }

    /** Redraws the shown month. */
    public void update() {
        removeAllViews();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        int firstWeekDay = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < firstWeekDay; i++) {
            addView(cell(""));
        }
        for (int d = 1; d <= days; d++) {
            final Calendar cal = day(showYear, showMonth, d);
            String text = schemeDate.containsKey(cal.toString()) ? d + "•" : String.valueOf(d);
            TextView cell = cell(text);
            if (cal.equals(selected)) {
                cell.setTextColor(Color.RED);
            }
            cell.setOnClickListener(v -> showTo(cal.getYear(), cal.getMonth(), cal.getDay(), true));
            addView(cell);
        }
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.DKGRAY);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        tv.setLayoutParams(lp);
        tv.setMinHeight(80);
        return tv;
    }
}
