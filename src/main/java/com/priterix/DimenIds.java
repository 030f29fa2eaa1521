/*
 * Holds the int resource ids of the gesture_controller_bar height and width dimensions.
 */
package com.priterix;

public abstract class DimenIds {
    public static final int gesture_controller_bar_height;
    public static final int gesture_controller_bar_width;

    static {
        gesture_controller_bar_height = 2131165500;
        gesture_controller_bar_width = 2131165501;
    }
}
