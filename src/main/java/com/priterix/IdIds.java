/*
 * Holds int view ids by name, all assigned in the static block instead of by initializers.
 */
package com.priterix;

public abstract class IdIds {
    /**
     * Every field here is a blank final, so none is a constant expression. None can be a switch
     * case label, and each use reads the field at run time, which first initializes IdIds.
     */
    public static final int btn_next_episode_stop_counting;
    public static final int btn_player_next_episode;
    public static final int iv_arrow_mobile_1;
    public static final int iv_arrow_mobile_2;
    public static final int iv_arrow_mobile_3;
    public static final int iv_arrow_tablet_1;
    public static final int iv_arrow_tablet_2;
    public static final int iv_arrow_tablet_3;
    public static final int iv_player_next_episode_thumbnail;
    public static final int iv_seek_thumbnail_gesture;
    public static final int layout_brightness_controller;
    public static final int layout_double_tap_seek_left;
    public static final int layout_double_tap_seek_right;
    public static final int layout_gesture_controller_container;
    public static final int layout_next_episode_auto_play_counting;
    public static final int layout_next_episode_stop_counting;
    public static final int layout_seek_thumbnail_gesture_container;
    public static final int layout_seek_triangle_mobile;
    public static final int layout_seek_triangle_tablet;
    public static final int layout_volume_controller;
    public static final int tv_center_seek_time;
    public static final int tv_double_tap_seek_left;
    public static final int tv_double_tap_seek_right;
    public static final int tv_player_next_auto_counting;
    public static final int tv_player_next_episode;
    public static final int view_brightness_level;
    public static final int view_seek_arrow_left;
    public static final int view_seek_arrow_right;
    public static final int view_volume_level;

    static {
        btn_next_episode_stop_counting = 2131362029;
        btn_player_next_episode = 2131362041;
        iv_arrow_mobile_1 = 2131362718;
        iv_arrow_mobile_2 = 2131362719;
        iv_arrow_mobile_3 = 2131362720;
        iv_arrow_tablet_1 = 2131362721;
        iv_arrow_tablet_2 = 2131362722;
        iv_arrow_tablet_3 = 2131362723;
        iv_player_next_episode_thumbnail = 2131362805;
        iv_seek_thumbnail_gesture = 2131362821;
        layout_brightness_controller = 2131362923;
        layout_double_tap_seek_left = 2131362996;
        layout_double_tap_seek_right = 2131362997;
        layout_gesture_controller_container = 2131363021;
        layout_next_episode_auto_play_counting = 2131363087;
        layout_next_episode_stop_counting = 2131363090;
        layout_seek_thumbnail_gesture_container = 2131363150;
        layout_seek_triangle_mobile = 2131363151;
        layout_seek_triangle_tablet = 2131363152;
        layout_volume_controller = 2131363209;
        tv_center_seek_time = 2131364047;
        tv_double_tap_seek_left = 2131364126;
        tv_double_tap_seek_right = 2131364127;
        tv_player_next_auto_counting = 2131364323;
        tv_player_next_episode = 2131364324;
        view_brightness_level = 2131364507;
        view_seek_arrow_left = 2131364548;
        view_seek_arrow_right = 2131364549;
        view_volume_level = 2131364562;
    }
}
