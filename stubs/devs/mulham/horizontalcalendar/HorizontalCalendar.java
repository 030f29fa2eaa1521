// Stand-in for the horizontalcalendar library (devs.mulham, not served by any registry): keeps the
// date range and the selected date for the view it is given and reports selections to the
// listener; it draws no date strip.
package devs.mulham.horizontalcalendar;

import android.view.View;

import java.util.Calendar;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarPredicate;
import devs.mulham.horizontalcalendar.utils.Utils;

public final class HorizontalCalendar {
    private final View calendarView;
    private Calendar startDate;
    private Calendar endDate;
    private Calendar selectedDate;
    private final HorizontalCalendarPredicate disablePredicate;
    private HorizontalCalendarListener calendarListener;

    private HorizontalCalendar(Builder builder) {
        this.calendarView = builder.rootView.findViewById(builder.viewId);
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
        this.disablePredicate = builder.disablePredicate;
        this.selectedDate = builder.defaultSelectedDate != null ? builder.defaultSelectedDate : Calendar.getInstance();
    }

    public View getCalendarView() {
        return calendarView;
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        this.calendarListener = listener;
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public void setRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /** Selects the date when it lies in the range and is not disabled, and tells the listener. */
    public void selectDate(Calendar date, boolean immediate) {
        // The immediate flag is ignored here because no strip scrolls; in the library, true jumps
        // straight to the date and false scrolls there with its animation.
        if (date == null || !isInRange(date)) return;
        if (disablePredicate != null && disablePredicate.test(date)) return;
        selectedDate = (Calendar) date.clone();
        if (calendarListener != null) {
            calendarListener.onDateSelected(selectedDate, positionOf(selectedDate));
        }
    }

    public void goToday(boolean immediate) {
        selectDate(Calendar.getInstance(), immediate);
    }

    public void refresh() {
        if (calendarView != null) calendarView.invalidate();
    }

    private boolean isInRange(Calendar date) {
        return (startDate == null || daysBetween(startDate, date) >= 0)
                && (endDate == null || daysBetween(date, endDate) >= 0);
    }

    private int positionOf(Calendar date) {
        return startDate == null ? 0 : (int) daysBetween(startDate, date);
    }

    private static long daysBetween(Calendar from, Calendar to) {
        return Math.round((Utils.startOfDay(to) - Utils.startOfDay(from)) / 86_400_000d);
    }

    public static class Builder {
        final View rootView;
        final int viewId;
        Calendar startDate;
        Calendar endDate;
        Calendar defaultSelectedDate;
        int numberOfDatesOnScreen = 5;
        HorizontalCalendarPredicate disablePredicate;
        private final ConfigBuilder configBuilder = new ConfigBuilder(this);

        public Builder(View rootView, int viewId) {
            this.rootView = rootView;
            this.viewId = viewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int numberOfItemsOnScreen) {
            // Stored but never read in this stub; the library sizes each date cell so this many
            // fit across the view.
            this.numberOfDatesOnScreen = numberOfItemsOnScreen;
            return this;
        }

        public ConfigBuilder configure() {
            return configBuilder;
        }

        public Builder defaultSelectedDate(Calendar date) {
            this.defaultSelectedDate = date;
            return this;
        }

        public Builder disableDates(HorizontalCalendarPredicate predicate) {
            this.disablePredicate = predicate;
            return this;
        }

        /**
         * Leaving startDate or endDate unset here gives a range that is open on that side, whereas
         * the library's build() throws IllegalStateException when either is null.
         */
        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }

    /** The text formats of the date cells; kept for the caller's chain only. */
    public static class ConfigBuilder {
        private final Builder calendarBuilder;
        String formatMiddleText;
        String formatBottomText;
        boolean showTopText = true;

        ConfigBuilder(Builder calendarBuilder) {
            this.calendarBuilder = calendarBuilder;
        }

        public ConfigBuilder formatMiddleText(String format) {
            this.formatMiddleText = format;
            return this;
        }

        public ConfigBuilder formatBottomText(String format) {
            this.formatBottomText = format;
            return this;
        }

        public ConfigBuilder showTopText(boolean value) {
            this.showTopText = value;
            return this;
        }

        public Builder end() {
            return calendarBuilder;
        }
    }
}
