package net.fendevik.core.location;

public final class R {
    private R() {}

    public static final class drawable {
        public static int banner_placeholder = 2131231152;
        public static int ic_current_location = 2131231792;
        public static int ic_error_outline = 2131231806;
        public static int ic_line = 2131231893;
        public static int ic_map_cursor = 2131231905;
        public static int ic_plus_red = 2131232087;
        public static int ic_restaurant_location_vectorv2 = 2131232109;
        public static int ic_track_customer_location = 2131232155;
        public static int ic_track_driver_location = 2131232156;
        public static int ic_vertical_dots = 2131232166;
        public static int nd_logo_r_2 = 2131233253;

        private drawable() {}
    }

    public static final class string {
        public static int cancel = 2131951916;
        public static int choose_location = 2131952018;
        public static int delivery_address_should_be_inside_range = 2131952130;
        public static int high_charges_alert = 2131952595;
        public static int lbl_add_new_address = 2131952686;
        public static int lbl_address_deleted_successfully = 2131952694;
        public static int lbl_address_details = 2131952695;
        public static int lbl_address_saved = 2131952696;
        public static int lbl_cancel = 2131952707;
        public static int lbl_delete = 2131952732;
        public static int lbl_delete_address = 2131952733;
        public static int lbl_delete_address_err = 2131952734;
        public static int lbl_delete_address_msg = 2131952735;
        public static int lbl_deliver_here = 2131952736;
        public static int lbl_deliver_now = 2131952738;
        public static int lbl_delivery_price_is_amount_for_the_selected_location = 2131952744;
        public static int lbl_example_address = 2131952764;
        public static int lbl_remove = 2131952854;
        public static int lbl_required_field = 2131952860;
        public static int lbl_save_address = 2131952865;
        public static int lbl_save_location = 2131952866;
        public static int lbl_saved_addresses = 2131952867;
        public static int lbl_schedule_order = 2131952869;
        public static int lbl_use_my_currnt_location = 2131952900;
        public static int short_address_length_error = 2131953851;
        public static int your_location = 2131954056;

        private string() {}
    }
}
