package com.quarania.wvadplayer;

public final class R {

    private R() {
    }

    public static final class id {

        private id() {
        }

        public static final int ad_player_controller = 2131361873;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int badge_ad = 2131230848;
        public static final int button_go_to_ad_link = 2131230997;
        public static final int ico_ad_player_arrow_back = 2131231848;
        public static final int ico_ad_player_pause = 2131231849;
        public static final int ico_ad_player_play = 2131231850;
        public static final int ico_ad_player_replay = 2131231851;
        public static final int ico_halfplayer_volume_off = 2131231889;
        public static final int ico_halfplayer_volume_on = 2131231890;
        public static final int ico_link_bl = 2131231899;
        public static final int ico_link_wh = 2131231900;
        public static final int ico_player_full = 2131231921;
        public static final int play_focus = 2131232289;
        public static final int play_normal = 2131232290;
        public static final int shadow_play_bottom = 2131232381;
        public static final int shadow_play_top = 2131232382;
        public static final int stop_focus = 2131232390;
        public static final int stop_normal = 2131232391;
    }
}
