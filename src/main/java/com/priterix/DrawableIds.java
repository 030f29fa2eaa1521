/*
 * Holds int drawable resource ids by name. Some are compile-time constants and some are set in the
 * static block.
 */
package com.priterix;

public abstract class DrawableIds {
    public static final int bg_player_gesture_bar = 2131230895;
    public static final int bg_rounded_black_alpha_80_solid = 2131230910;
    public static final int bg_rounded_gray_for_gesture_component = 2131230923;
    public static final int bg_rounded_prime_for_gesture_component = 2131230929;
    public static final int ic_gnb_back_w = 2131231368;
    public static final int ic_media_36_36_back = 2131231456;
    public static final int ic_media_36_36_next = 2131231457;
    public static final int ic_media_36_36_pause = 2131231458;
    public static final int ic_media_36_36_play = 2131231459;
    /**
     * A blank final assigned in the static block, so it is not a constant expression. It cannot be
     * a switch case label, and other classes read it at run time instead of copying the number in.
     */
    public static final int ic_media_small;
    public static final int ic_play_next = 2131231659;
    public static final int ic_player_10_arrow_back;
    public static final int ic_player_10_arrow_next;
    public static final int ic_player_10_back = 2131231666;
    public static final int ic_player_10_play = 2131231667;
    public static final int ic_player_epiosde = 2131231680;
    public static final int ic_player_light = 2131231682;
    public static final int ic_player_lock = 2131231690;
    public static final int ic_player_more = 2131231692;
    public static final int ic_player_pause = 2131231705;
    public static final int ic_player_play = 2131231706;
    public static final int ic_player_series = 2131231715;
    public static final int ic_player_unlock = 2131231722;
    public static final int ic_player_volume = 2131231723;
    public static final int ico_cast = 2131231863;
    public static final int ico_detail_close = 2131231880;
    public static final int ico_halfplayer_volume_off;
    public static final int ico_halfplayer_volume_on;
    public static final int ico_player_list = 2131231922;
    public static final int ico_player_next = 2131231924;
    public static final int ico_player_next_disable = 2131231925;
    public static final int ico_player_pause_trailer;
    public static final int ico_player_play_loading;
    public static final int ico_player_play_trailer;
    public static final int ico_player_replay;
    public static final int ico_player_series = 2131231932;
    public static final int ico_player_speed = 2131231933;
    public static final int ico_player_subtitle = 2131231934;
    public static final int ico_player_voice = 2131231935;
    public static final int ico_time_on = 2131231979;
    public static final int icon_dialog_close = 2131232017;
    /**
     * placeholder_thumb and thumb_placeholder are separate fields with different values, so one
     * cannot stand in for the other.
     */
    public static final int placeholder_thumb = 2131232288;
    public static final int thumb_placeholder = 2131232414;

    static {
        ic_media_small = 2131231464;
        ic_player_10_arrow_back = 2131231663;
        ic_player_10_arrow_next = 2131231665;
        ico_halfplayer_volume_off = 2131231889;
        ico_halfplayer_volume_on = 2131231890;
        ico_player_pause_trailer = 2131231927;
        ico_player_play_loading = 2131231929;
        ico_player_play_trailer = 2131231930;
        ico_player_replay = 2131231931;
    }
}
