/*
 * Highlights today's number on the calendar and drops the highlight when today is itself the
 * selection. The only state is the selected day, so the calendar must run its decorators again
 * after setSelectedDay for the change to show.
 */
package com.zenvevio.course.am.agendacalendar.decorators;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Shows today's number in bold red while another day is selected.
 */
public class ToDayTextDecorator implements DayViewDecorator {
    private CalendarDay selectedDay;

    public void setSelectedDay(CalendarDay selectedDay) {
        this.selectedDay = selectedDay;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // today() is read on every check, so the first redraw after midnight moves the highlight
        // to the new day. A null selection keeps today highlighted.
        return day.equals(CalendarDay.today()) && !day.equals(selectedDay);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(android.graphics.Typeface.BOLD));
        view.addSpan(new ForegroundColorSpan(Color.RED));
    }
}
