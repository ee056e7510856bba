package net.fendevik.core.flagvent;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_close = 2131231780;
        public static int ic_force_refresh = 2131231820;
        public static int ic_restart_icon = 2131232108;
        public static int ic_search = 2131232138;

        private drawable() {}
    }

    public static final class string {
        public static int flag_disabled = 2131952326;
        public static int flag_enabled = 2131952327;
        public static int flag_not_exist = 2131952328;
        public static int flag_remote = 2131952329;
        public static int flag_remote_value = 2131952330;
        public static int no_features_flags_available = 2131953631;
        public static int order_completed = 2131953677;
        public static int registration_complete = 2131953757;
        public static int save_button = 2131953815;
        public static int search = 2131953819;

        private string() {}
    }
}
