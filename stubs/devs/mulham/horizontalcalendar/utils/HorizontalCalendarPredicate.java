// Stand-in for the horizontalcalendar library (devs.mulham): which dates are disabled, and their style.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

import devs.mulham.horizontalcalendar.model.CalendarItemStyle;

public interface HorizontalCalendarPredicate {
    boolean test(Calendar date);

    CalendarItemStyle style();
}
