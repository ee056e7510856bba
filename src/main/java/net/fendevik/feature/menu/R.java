package net.fendevik.feature.menu;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int ALERT = 2131951616;

        public static int about_item_preparation = 2131951648;

        public static int allergens_info = 2131951786;

        public static int arrive_by_text = 2131951816;

        public static int available = 2131951837;

        public static int avg_burn_rate = 2131951838;

        public static int branch_key = 2131951881;

        public static int btn_add_to_cart = 2131951890;

        public static int btn_add_to_cart_slashed = 2131951891;

        public static int cals = 2131951906;

        public static int cals_burn_rate = 2131951907;

        public static int cancel = 2131951916;

        public static int closes_at = 2131952024;

        public static int code = 2131952028;

        public static int coming_soon = 2131952033;

        public static int copy = 2131952067;

        public static int coupon = 2131952073;

        public static int coupon_discount = 2131952074;

        public static int coupon_times = 2131952075;

        public static int coupon_valid = 2131952076;

        public static int dietary_info = 2131952140;

        public static int dietary_info_allergens_hint = 2131952141;

        public static int dietary_info_burn_rate_hint = 2131952142;

        public static int dietary_info_caffeine_hint = 2131952143;

        public static int dietary_info_calories_hint = 2131952144;

        public static int dietary_info_high_salt_hint = 2131952145;

        public static int distance = 2131952146;

        public static int empty_state_menu_list_message = 2131952169;

        public static int empty_state_menu_list_title = 2131952170;

        public static int extra_prep_time_badge = 2131952300;

        public static int general_error_message = 2131952551;

        public static int general_error_title = 2131952552;

        public static int hours_and_minutes = 2131952610;

        public static int hours_and_minutes_plural = 2131952611;

        public static int hours_only = 2131952612;

        public static int hours_only_plural = 2131952613;

        public static int item_extra_prep_time_banner = 2131952646;

        public static int item_unavailable_message = 2131952647;

        public static int item_unavailable_title = 2131952648;

        public static int items = 2131952650;

        public static int fendevik = 2131952651;

        public static int km = 2131952667;

        public static int lbl_cart = 2131952714;

        public static int lbl_cashback = 2131952716;

        public static int lbl_delivery_discount = 2131952741;

        public static int lbl_error = 2131952763;

        public static int lbl_no_internet = 2131952810;

        public static int lbl_no_internet_message = 2131952811;

        public static int lbl_products_discount = 2131952847;

        public static int lbl_required = 2131952859;

        public static int lbl_select_options = 2131952878;

        public static int lbl_try_again = 2131952895;

        public static int lbl_you_can_add_up_to_options = 2131952915;

        public static int lbl_you_can_add_up_to_two_options = 2131952916;

        public static int max_savings = 2131953328;

        public static int menu = 2131953340;

        public static int min_order = 2131953351;

        public static int minutes_only = 2131953357;

        public static int more_info = 2131953444;

        public static int msg_add_only_schedule = 2131953482;

        public static int msg_search_empty_state = 2131953503;

        public static int msg_store_busy = 2131953505;

        public static int msg_store_close = 2131953506;

        public static int msg_store_closing_soon = 2131953507;

        public static int msg_store_is_not_available = 2131953508;

        public static int msg_try_again = 2131953509;

        public static int no_results_for_query = 2131953635;

        public static int nutrition_gram_unit = 2131953657;

        public static int nutrition_info = 2131953658;

        public static int nutrition_milli_gram_unit = 2131953659;

        public static int opens_at = 2131953673;

        public static int pick_up = 2131953726;

        public static int prep_time_text = 2131953740;

        public static int restaurant_closed_now = 2131953763;

        public static int scheduling = 2131953817;

        public static int search_menu = 2131953822;

        public static int share_message_error = 2131953847;

        public static int share_store_message = 2131953848;

        public static int size = 2131953872;

        public static int support = 2131953921;

        public static int type = 2131954003;

        public static int understood = 2131954010;

        public static int valid_till = 2131954027;

        public static int view_less = 2131954037;

        public static int view_more = 2131954038;
    }

    public static final class drawable {
        private drawable() {}

        public static int bg_store_menu_header = 2131231161;

        public static int ic_back = 2131231738;

        public static int ic_balanced_meal = 2131231743;

        public static int ic_caffeine = 2131231751;

        public static int ic_calories = 2131231760;

        public static int ic_calories_burn_rate = 2131231761;

        public static int ic_category = 2131231767;

        public static int ic_close_item_details = 2131231781;

        public static int ic_closed_popup = 2131231783;

        public static int ic_coupon_gift = 2131231788;

        public static int ic_empty_menu_list = 2131231801;

        public static int ic_fav = 2131231811;

        public static int ic_high_caffeine = 2131231863;

        public static int ic_high_salt = 2131231864;

        public static int ic_large_menu_item = 2131231886;

        public static int ic_menu_tag_info = 2131231914;

        public static int ic_no_internet = 2131232062;

        public static int ic_prep_time = 2131232089;

        public static int ic_small_menu_item = 2131232143;

        public static int ic_store_share = 2131232147;

        public static int ic_tamara = 2131232150;

        public static int ic_un_fav = 2131232161;

        public static int ic_vegan_mean = 2131232165;

        public static int ic_view_less = 2131232167;

        public static int ic_view_more = 2131232168;

        public static int ic_warning_error = 2131232186;

        public static int ic_warning_triangle = 2131232187;
    }
}
