/*
 * Holds the int resource id for anim_blink.
 */
package com.priterix;

public abstract class AnimIds {
    public static final int anim_blink;

    static {
        anim_blink = 2130771980;
    }
}
