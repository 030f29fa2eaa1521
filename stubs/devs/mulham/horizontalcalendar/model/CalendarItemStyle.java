// Stand-in for the horizontalcalendar library (devs.mulham): the colours and background of a date cell.
package devs.mulham.horizontalcalendar.model;

import android.graphics.drawable.Drawable;

public class CalendarItemStyle {
    private final int colorTopText;
    private final Drawable background;

    public CalendarItemStyle(int color, Drawable background) {
        this.colorTopText = color;
        this.background = background;
    }

    public int getColorTopText() {
        return colorTopText;
    }

    public Drawable getBackground() {
        return background;
    }
}
