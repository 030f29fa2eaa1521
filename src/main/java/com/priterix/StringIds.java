/*
 * Holds int string resource ids by name. Most are constant initializers; five are set in the
 * static block.
 */
package com.priterix;

public abstract class StringIds {
    public static final int ad_playing = 2132017196;
    public static final int ad_playing_count = 2132017197;
    public static final int ad_remain_second = 2132017199;
    public static final int ad_skip_after_second = 2132017200;
    public static final int ad_skip_now = 2132017201;
    public static final int auto_play = 2132017267;
    public static final int button_audio = 2132017347;
    public static final int button_episode = 2132017350;
    public static final int button_next_episode = 2132017351;
    public static final int button_speed = 2132017352;
    public static final int button_subtitle = 2132017353;
    public static final int cast_enter = 2132017377;
    /**
     * A blank final set in the static block. Unlike initialized fields such as ad_playing, it is
     * read at run time and cannot be a switch case label.
     */
    public static final int channel_description_resource_id;
    public static final int channel_name_resource_id;
    public static final int content_description_player_gesture_view = 2132017529;
    public static final int double_tap_sec;
    public static final int midroll_ad_next_program = 2132018038;
    public static final int midroll_ad_playing = 2132018039;
    public static final int midroll_ad_remain_minute = 2132018040;
    public static final int midroll_ad_remain_second = 2132018041;
    public static final int player_setting_ratio_fit = 2132018312;
    public static final int player_setting_ratio_fit_fullscreen = 2132018313;
    public static final int player_setting_ratio_origin = 2132018314;
    public static final int replay;
    public static final int start;
    public static final int title_activity_main = 2132018915;
    public static final int title_subtitle_setting = 2132018925;
    public static final int without_ad = 2132019016;

    static {
        channel_description_resource_id = 2132017425;
        channel_name_resource_id = 2132017426;
        double_tap_sec = 2132017670;
        replay = 2132018475;
        start = 2132018660;
    }
}
