package com.quarania.home;

public final class R {

    private R() {
    }

    ;

    public static final class drawable {

        private drawable() {
        }

        public static final int ico_arrow_right_gray = 2131231858;
        public static final int ico_close_w = 2131231878;
        public static final int ico_detail_close = 2131231880;
        public static final int ico_dot_gray = 2131231881;
        public static final int ico_live = 2131231903;
        public static final int icon_24_24_ic_gnb_back_w = 2131231993;
        public static final int icon_quarania_go_logo_white_132_20 = 2131232036;
        public static final int icon_quarania_logo_l_white_90_20 = 2131232038;
        public static final int icon_quarania_on_logo_white_132_20 = 2131232039;
    }

    public static final class string {

        private string() {
        }

        public static final int category_top_bar_sub_category_default_title = 2132017421;
        public static final int common_unit_won = 2132017498;
        public static final int editor_pick_favor_off_message = 2132017725;
        public static final int editor_pick_favor_on_message = 2132017726;
        public static final int empty_contents_view_message = 2132017730;
        public static final int price_change_agreement_agree_button = 2132018382;
        public static final int price_change_agreement_disagree_button = 2132018383;
        public static final int price_change_agreement_discounted_price_title = 2132018384;
        public static final int price_change_agreement_early_bird_description = 2132018385;
        public static final int price_change_agreement_early_bird_title = 2132018386;
        public static final int price_change_agreement_information_bottom_description = 2132018387;
        public static final int price_change_agreement_information_title = 2132018388;
        public static final int price_change_agreement_information_top_description = 2132018389;
        public static final int price_change_agreement_invisible_for_week_button = 2132018390;
        public static final int price_change_agreement_original_price_title = 2132018391;
        public static final int price_change_agreement_promotion_description = 2132018392;
        public static final int price_change_agreement_promotion_title = 2132018393;
        public static final int price_change_agreement_toast_do_agree = 2132018394;
        public static final int price_change_agreement_toast_do_already_agree = 2132018395;
        public static final int price_change_agreement_toast_do_already_disagree = 2132018396;
        public static final int price_change_agreement_toast_do_disagree = 2132018397;
        public static final int price_change_agreement_toast_invisible_for_week = 2132018398;
        public static final int price_change_agreement_toast_unauthorized = 2132018399;
    }
}
