/*
 * Holds int layout resource ids. Three of them key both lookup tables in DataBinderMapperImpl;
 * view_seek_arrow appears in neither.
 */
package com.priterix;

public abstract class LayoutIds {
    public static final int fragment_player_mobile;
    public static final int view_player_gesture_controller;
    public static final int view_player_next_episode;
    public static final int view_seek_arrow;

    static {
        fragment_player_mobile = 2131558641;
        view_player_gesture_controller = 2131559021;
        view_player_next_episode = 2131559023;
        view_seek_arrow = 2131559041;
    }
}
