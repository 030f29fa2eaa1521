package com.quarania.search;

public final class R {

    private R() {
    }

    ;

    public static final class drawable {

        private drawable() {
        }

        public static final int ic_delete_tag_dark = 2131231327;
        public static final int ic_gnb_close_w = 2131231370;
        public static final int ic_search_dim = 2131231754;
        public static final int ic_search_in_search_bar = 2131231755;
        public static final int ic_search_normal = 2131231757;
        public static final int icon_12_12_ic_next_s_gray = 2131231987;
        public static final int icon_12_12_ic_open_g_dark = 2131231988;
        public static final int icon_16_16_ic_replay = 2131231990;
        public static final int icon_20_20_ic_popup_close = 2131231991;
        public static final int icon_24_24_ic_gnb_back_w = 2131231993;
        public static final int icon_24_24_ic_gnb_close_w = 2131231994;
        public static final int icon_50_50_img_empty_dark = 2131231998;
    }

    public static final class string {

        private string() {
        }

        public static final int cancel = 2132017364;
        public static final int search_foundation_placeholder = 2132018497;
        public static final int search_popular_empty_message = 2132018503;
        public static final int search_popular_tab_button_title_movie = 2132018504;
        public static final int search_popular_tab_button_title_series = 2132018505;
        public static final int search_popular_tag_group_button_title_movie = 2132018506;
        public static final int search_popular_tag_group_button_title_series = 2132018507;
        public static final int search_tag_bottom_button_title_refresh = 2132018511;
        public static final int search_tag_bottom_button_title_search = 2132018512;
        public static final int search_tag_empty_message = 2132018513;
        public static final int search_tag_header_view_title = 2132018514;
        public static final int search_tag_tab_button_title_movie = 2132018515;
        public static final int search_tag_tab_button_title_vod = 2132018516;
    }
}
