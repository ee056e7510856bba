package net.fendevik.feature.coupons;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int bg_tooltip = 2131231162;
        public static int chevronforward = 2131231248;
        public static int ic_check = 2131231769;
        public static int ic_close_x = 2131231782;
        public static int ic_copy = 2131231787;
        public static int ic_gift = 2131231828;
        public static int ic_provider_bc = 2131232105;
        public static int ic_tr_close_gray = 2131232154;
        public static int ic_trash = 2131232157;
        public static int ic_warining_grey = 2131232184;
        public static int ic_warning = 2131232185;
        public static int ic_warning_triangle = 2131232187;

        private drawable() {
        }
    }

    public static final class string {
        public static int coupons_dot = 2131952077;
        public static int coupons_lbl_available_coupons = 2131952078;
        public static int coupons_lbl_capped_at = 2131952079;
        public static int coupons_lbl_cashback = 2131952080;
        public static int coupons_lbl_coupon_details = 2131952081;
        public static int coupons_lbl_end_date = 2131952082;
        public static int coupons_lbl_expired_at = 2131952083;
        public static int coupons_lbl_expired_coupons = 2131952084;
        public static int coupons_lbl_fix_amount = 2131952085;
        public static int coupons_lbl_fixed_discount = 2131952086;
        public static int coupons_lbl_fixed_discount_with_value = 2131952087;
        public static int coupons_lbl_max_amount = 2131952088;
        public static int coupons_lbl_minimum_amount = 2131952089;
        public static int coupons_lbl_my_coupons = 2131952090;
        public static int coupons_lbl_no_max_discount = 2131952091;
        public static int coupons_lbl_plus = 2131952092;
        public static int coupons_lbl_restaurant_minimum_order = 2131952093;
        public static int coupons_lbl_specific_restaurant = 2131952094;
        public static int coupons_lbl_specific_restaurants = 2131952095;
        public static int coupons_lbl_use_code = 2131952096;
        public static int coupons_lbl_valid_time = 2131952097;
        public static int coupons_lbl_valid_until = 2131952098;
        public static int coupons_msg_no_coupons_available = 2131952099;
        public static int coupons_msg_specific_restaurants = 2131952100;
        public static int empty_string = 2131952171;
        public static int lbl_add_id = 2131952685;
        public static int lbl_add_new_membership_number = 2131952688;
        public static int lbl_add_new_phone_number = 2131952689;
        public static int lbl_add_number = 2131952691;
        public static int lbl_confirm = 2131952724;
        public static int lbl_default = 2131952731;
        public static int lbl_earn_alfursan_points = 2131952752;
        public static int lbl_earn_loyalty_points = 2131952753;
        public static int lbl_earn_mokafaa_points = 2131952754;
        public static int lbl_earn_points = 2131952755;
        public static int lbl_earn_points_info = 2131952756;
        public static int lbl_earn_qitaf_points = 2131952757;
        public static int lbl_edit = 2131952758;
        public static int lbl_keep_the_number = 2131952787;
        public static int lbl_membership_number = 2131952793;
        public static int lbl_remove_the_number = 2131952855;
        public static int lbl_save = 2131952864;
        public static int lbl_select_your_membership_number = 2131952880;
        public static int lbl_select_your_phone_number = 2131952881;
        public static int msg_are_you_sure_to_remove_the_number = 2131953485;
        public static int msg_cant_delete_the_default_number = 2131953488;
        public static int msg_please_write_valid_membership_number = 2131953496;
        public static int msg_please_write_valid_mobile_number = 2131953497;

        private string() {
        }
    }
}
