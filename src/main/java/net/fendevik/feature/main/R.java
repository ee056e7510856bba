package net.fendevik.feature.main;

public final class R {

    public static final class drawable {
        public static int ic_bites_navigation = 2131231748;
        public static int ic_home_navigation = 2131231866;
        public static int ic_orders_navigation = 2131232071;
        public static int ic_profile_navigation = 2131232102;
        public static int ic_profile_prime_navigation = 2131232103;
        public static int ic_profile_prime_navigation_selected = 2131232104;
        public static int ic_searchempty = 2131232140;

        private drawable() {
        }
    }

    public static final class string {
        public static int active_order_count_plus_99 = 2131951650;
        public static int lbl_no_result = 2131952814;

        private string() {
        }
    }

    public static final class xml {
        public static int provider_paths = 2132148233;

        private xml() {
        }
    }

    private R() {
    }
}
