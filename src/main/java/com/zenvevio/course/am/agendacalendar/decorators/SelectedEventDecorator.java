/*
 * Dots the one selected day, and only when it is in the event set, so that day can get a dot
 * colour that stays visible on the selection highlight. Each instance keeps its own copy of the
 * dates and its own selectedDay, set by setSelectedDay.
 */
package com.zenvevio.course.am.agendacalendar.decorators;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

/**
 * Marks the selected day, when it is an event day, with a dot of the given colour (it shows on the selection).
 */
public class SelectedEventDecorator implements DayViewDecorator {
    private final int color;
    private final HashSet<CalendarDay> dates;
    private CalendarDay selectedDay;

    public SelectedEventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        this.dates = new HashSet<>(dates);
    }

    public void setSelectedDay(CalendarDay selectedDay) {
        this.selectedDay = selectedDay;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A null selection matches no day, so nothing is decorated until a day is selected. A
        // selected day without events stays plain.
        return dates.contains(day) && day.equals(selectedDay);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The radius is 5, the same as DefaultEventDecorator's dot, so the dot keeps its size and
        // only its colour changes when a day becomes selected.
        view.addSpan(new DotSpan(5, color));
    }
}
