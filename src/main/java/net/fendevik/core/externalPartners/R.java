package net.fendevik.core.externalPartners;

public final class R {
    private R() {}

    public static final class string {
        public static int bottom_sheet_noon_data_sharing_accept_button = 2131951871;
        public static int bottom_sheet_noon_data_sharing_here = 2131951872;
        public static int bottom_sheet_noon_data_sharing_message = 2131951873;
        public static int bottom_sheet_noon_data_sharing_terms_prefix = 2131951874;
        public static int bottom_sheet_noon_data_sharing_title = 2131951875;

        private string() {}
    }
}
