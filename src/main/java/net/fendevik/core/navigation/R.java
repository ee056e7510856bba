package net.fendevik.core.navigation;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_favorite = 2131231812;
        public static int ic_favorite_selected = 2131231813;
        public static int ic_home = 2131231865;
        public static int ic_home_selected = 2131231867;
        public static int ic_more = 2131231920;
        public static int ic_more_selected = 2131231922;
        public static int ic_orders = 2131232069;
        public static int ic_orders_selected = 2131232072;
        public static int fendevik_logo_red = 2131232212;

        private drawable() {}
    }

    public static final class string {
        public static int intent_can_not_be_handled = 2131952629;
        public static int lbl_bites = 2131952705;
        public static int lbl_cart = 2131952714;
        public static int lbl_checkout = 2131952718;
        public static int lbl_delivery_info = 2131952742;
        public static int lbl_favorite = 2131952766;
        public static int lbl_home = 2131952778;
        public static int lbl_more = 2131952799;
        public static int lbl_my_coupons = 2131952802;
        public static int lbl_orders = 2131952824;
        public static int my_account = 2131953575;
        public static int order_details = 2131953678;
        public static int posts = 2131953736;

        private string() {}
    }
}
