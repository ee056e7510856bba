package net.fendevik.feature.more;

public final class R {
	
    public static final class drawable {
        public static int ic_1mil_coupon = 2131231721;
        public static int ic_about = 2131231722;
        public static int ic_beneficiary = 2131231746;
        public static int ic_coupons = 2131231789;
        public static int ic_join_us = 2131231882;
        public static int ic_language = 2131231885;
        public static int ic_logout = 2131231898;
        public static int ic_loyalty_points = 2131231899;
        public static int ic_more_favourites_side_menu_item = 2131231921;
        public static int ic_national_day_gift = 2131232059;
        public static int ic_payment_new = 2131232079;
        public static int ic_phone = 2131232081;
        public static int ic_privacy = 2131232099;
        public static int ic_profile = 2131232100;
        public static int ic_profile_ = 2131232101;
        public static int ic_wallet = 2131232183;
    
		private drawable() {}
    }

    public static final class string {
        public static int _1m_code = 2131951619;
        public static int about_fendevik = 2131951649;
        public static int arabic = 2131951811;
        public static int cancel = 2131951916;
        public static int change_language = 2131952008;
        public static int delete_account = 2131952126;
        public static int english = 2131952173;
        public static int feature_flags = 2131952313;
        public static int hello = 2131952593;
        public static int fendevik_more = 2131952653;
        public static int lbl_add_your_restaurant = 2131952693;
        public static int lbl_beneficiary_rights = 2131952704;
        public static int lbl_contact_us = 2131952726;
        public static int lbl_more = 2131952799;
        public static int lbl_my_coupons = 2131952802;
        public static int lbl_version = 2131952903;
        public static int login = 2131953199;
        public static int logout = 2131953200;
        public static int logout_message = 2131953201;
        public static int logout_title = 2131953202;
        public static int my_account = 2131953575;
        public static int national_day_gift = 2131953598;
        public static int ok = 2131953668;
        public static int payments = 2131953716;
        public static int points = 2131953731;
        public static int prime = 2131953741;
        public static int privacy_fendevik = 2131953743;
        public static int wallet = 2131954042;
    
		private string() {}
    }

    private R() {
    }
}
