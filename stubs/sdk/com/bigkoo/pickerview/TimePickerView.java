// Stand-in for PickerView 3's TimePickerView (com.bigkoo:pickerview, not on Maven Central): a bottom dialog with a
// year, month (and day) wheel inside the set range, handing the picked date to the listener. Only the members the
// app calls; own code, written from the app's callers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends PickerDialog {

    /**
     * PickerView's Type also has layouts with hour, minute and second wheels; this stub offers
     * only these two, so the hour, minute and second labels given to setLabel are stored but never
     * shown.
     */
    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.style);
        this.builder = builder;
    }

    @Override
    void addWheels(LinearLayout row) {
        Calendar date = clamp(builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance());
        yearWheel = newWheel(row);
        monthWheel = newWheel(row);
        yearWheel.setFormatter(value -> value + builder.labels[0]);
        monthWheel.setFormatter(value -> String.format("%02d", value) + builder.labels[1]);
        if (builder.type == Type.YEAR_MONTH_DAY) {
            dayWheel = newWheel(row);
            dayWheel.setFormatter(value -> String.format("%02d", value) + builder.labels[2]);
        }
        yearWheel.setMinValue(builder.start.get(Calendar.YEAR));
        yearWheel.setMaxValue(builder.end.get(Calendar.YEAR));
        yearWheel.setValue(date.get(Calendar.YEAR));
        updateMonths(date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateMonths(monthWheel.getValue(), day()));
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays(day()));
    }

    private int day() {
        return dayWheel != null ? dayWheel.getValue() : 1;
    }

    /** Limits the month wheel to the range in the picked year, then the day wheel. */
    private void updateMonths(int month, int day) {
        int year = yearWheel.getValue();
        int min = year == builder.start.get(Calendar.YEAR) ? builder.start.get(Calendar.MONTH) + 1 : 1;
        int max = year == builder.end.get(Calendar.YEAR) ? builder.end.get(Calendar.MONTH) + 1 : 12;
        monthWheel.setMinValue(min);
        monthWheel.setMaxValue(max);
        monthWheel.setValue(Math.max(min, Math.min(max, month)));
        updateDays(day);
    }

    private void updateDays(int day) {
        if (dayWheel == null) {
            return;
        }
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int min = 1;
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == builder.start.get(Calendar.YEAR) && month == builder.start.get(Calendar.MONTH) + 1) {
            min = builder.start.get(Calendar.DAY_OF_MONTH);
        }
        if (year == builder.end.get(Calendar.YEAR) && month == builder.end.get(Calendar.MONTH) + 1) {
            max = builder.end.get(Calendar.DAY_OF_MONTH);
        }
        dayWheel.setMinValue(min);
        dayWheel.setMaxValue(max);
        dayWheel.setValue(Math.max(min, Math.min(max, day)));
    }

    private Calendar clamp(Calendar date) {
        if (date.before(builder.start)) {
            return (Calendar) builder.start.clone();
        }
        if (date.after(builder.end)) {
            return (Calendar) builder.end.clone();
        }
        return date;
    }

    @Override
    void onSubmit(View clickedView) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(yearWheel.getValue(), monthWheel.getValue() - 1, day());
        if (builder.listener != null) {
            builder.listener.onTimeSelect(picked.getTime(), clickedView);
        }
    }

    public static class Builder extends StyleBuilder<Builder> {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private Calendar date;
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setContentSize(int sp) {
            style.contentSize = sp;
            return this;
        }

        public Builder setTitleSize(int sp) {
            style.titleSize = sp;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.start = startDate;
            this.end = endDate;
            return this;
        }

        public TimePickerView build() {
            if (start == null) {
                start = Calendar.getInstance();
                start.clear();
                start.set(1900, Calendar.JANUARY, 1);
            }
            if (end == null) {
                end = Calendar.getInstance();
                end.clear();
                end.set(2100, Calendar.DECEMBER, 31);
            }
            return new TimePickerView(this);
        }
    }
}
