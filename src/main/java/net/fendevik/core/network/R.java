package net.fendevik.core.network;

public final class R {
    private R() {}

    public static final class string {
        public static int general_error = 2131952550;
        public static int no_internet_connection_error = 2131953633;
        public static int session_error = 2131953840;
        public static int timeout_error = 2131953968;
        public static int user_registered = 2131954022;

        private string() {}
    }
}
