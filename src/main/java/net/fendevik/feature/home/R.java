package net.fendevik.feature.home;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int collection_header = 2131231256;
        public static int ic_arrow_back_black = 2131231725;
        public static int ic_arrow_down = 2131231730;
        public static int ic_arrow_forward = 2131231732;
        public static int ic_arrow_up = 2131231733;
        public static int ic_bahrain_day_header_larg = 2131231741;
        public static int ic_bahrain_day_header_medium = 2131231742;
        public static int ic_banners_error = 2131231744;
        public static int ic_banners_placeholder = 2131231745;
        public static int ic_close = 2131231780;
        public static int ic_deliver_now_filter = 2131231795;
        public static int ic_error = 2131231802;
        public static int ic_general_error = 2131231826;
        public static int ic_location_pin = 2131231896;
        public static int ic_map_pin = 2131231906;
        public static int ic_nerest_tag = 2131232060;
        public static int ic_no_internet = 2131232062;
        public static int ic_not_supported_location = 2131232063;
        public static int ic_offers_tag = 2131232066;
        public static int ic_placeholder = 2131232083;
        public static int ic_saudi_event_logo = 2131232136;
        public static int ic_schedule_filter = 2131232137;
        public static int ic_searchempty = 2131232140;
        public static int ic_wallet = 2131232183;
        public static int icon_prime_tag = 2131232194;
        public static int img_saudi_event_header_large = 2131232199;
        public static int img_saudi_event_header_meduim = 2131232200;
        public static int img_saudi_event_header_small = 2131232201;
        public static int item_image = 2131232210;
        public static int pik_logo = 2131233303;
        public static int store_image = 2131234535;

        private drawable() {
        }
    }

    public static final class raw {
        public static int eoy_entry_point = 2131886082;

        private raw() {
        }
    }

    public static final class string {
        public static int ALERT = 2131951616;
        public static int _sar = 2131951620;
        public static int lbl_Pik_attribute_group = 2131952681;
        public static int lbl_all_restaurants = 2131952697;
        public static int lbl_allow_location = 2131952700;
        public static int lbl_categories = 2131952717;
        public static int lbl_current_location = 2131952730;
        public static int lbl_deliver_later = 2131952737;
        public static int lbl_deliver_now = 2131952738;
        public static int lbl_delivery_offers = 2131952743;
        public static int lbl_distence = 2131952746;
        public static int lbl_error = 2131952763;
        public static int lbl_list = 2131952790;
        public static int lbl_location_disabled = 2131952791;
        public static int lbl_location_disabled_message = 2131952792;
        public static int lbl_nearby = 2131952804;
        public static int lbl_nearest_by = 2131952805;
        public static int lbl_new = 2131952806;
        public static int lbl_no_internet = 2131952810;
        public static int lbl_no_internet_message = 2131952811;
        public static int lbl_no_restaurants = 2131952813;
        public static int lbl_no_result = 2131952814;
        public static int lbl_offers = 2131952819;
        public static int lbl_prime = 2131952834;
        public static int lbl_prime_expired = 2131952835;
        public static int lbl_renew_now = 2131952856;
        public static int lbl_schedule_delivery = 2131952868;
        public static int lbl_search_view = 2131952871;
        public static int lbl_select_location = 2131952876;
        public static int lbl_select_manually = 2131952877;
        public static int lbl_try_again = 2131952895;
        public static int lbl_unknown_location = 2131952896;
        public static int lbl_unsupported_location = 2131952897;
        public static int msg_empty_filter_list = 2131953490;
        public static int msg_no_restaurants_now = 2131953494;
        public static int msg_try_again = 2131953509;

        private string() {
        }
    }
}
