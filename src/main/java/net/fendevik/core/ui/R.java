package net.fendevik.core.ui;

public final class R {
  private R() {
  }

  public static final class color {
    public static int fendevikColorPrimary = 2131100025;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_arrow = 2131231723;
    public static int ic_arrow_back = 2131231724;
    public static int ic_arrow_down = 2131231730;
    public static int ic_arrow_up = 2131231733;
    public static int ic_back = 2131231738;
    public static int ic_cancel = 2131231762;
    public static int ic_connectivity_available = 2131231785;
    public static int ic_connectivity_unavailable = 2131231786;
    public static int ic_delivery = 2131231796;
    public static int ic_error_internet = 2131231804;
    public static int ic_error_network = 2131231805;
    public static int ic_error_warning = 2131231807;
    public static int ic_filter = 2131231816;
    public static int ic_gift = 2131231828;
    public static int ic_image_error = 2131231869;
    public static int ic_image_placeholder = 2131231870;
    public static int ic_fendevik_new_logo = 2131231876;
    public static int ic_fendevik_new_logo_gray = 2131231877;
    public static int ic_fendevik_placeholder = 2131231878;
    public static int ic_fendevik_prime = 2131231879;
    public static int ic_fendevik_prime_text = 2131231880;
    public static int ic_launcher_background = 2131231888;
    public static int ic_launcher_foreground = 2131231889;
    public static int ic_map_pin = 2131231906;
    public static int ic_person_id = 2131232080;
    public static int ic_visibility = 2131232170;
    public static int ic_visibility_off = 2131232171;
    public static int ic_wallet = 2131232183;
    public static int fendevik_logo_white = 2131232213;

    private drawable() {
    }
  }

  public static final class font {
    public static int app_font = 2131296256;
    public static int avenir_heavy = 2131296257;
    public static int avenir_light = 2131296258;
    public static int avenir_regular = 2131296259;
    public static int sf_arabic_rounded = 2131296288;

    private font() {
    }
  }

  public static final class raw {
    public static int sdp_keep = 2131886101;

    private raw() {
    }
  }

  public static final class string {
    public static int _sar = 2131951620;
    public static int back_online = 2131951842;
    public static int cancel = 2131951916;
    public static int delivery_fee_unit = 2131952132;
    public static int distance_unit = 2131952147;
    public static int error_message_default = 2131952196;
    public static int error_title_default = 2131952236;
    public static int failed_to_render_pdf = 2131952303;
    public static int free_delivery = 2131952334;
    public static int hello = 2131952593;
    public static int label_closed = 2131952674;
    public static int label_new = 2131952675;
    public static int label_soon = 2131952676;
    public static int lbl_allow_access = 2131952698;
    public static int lbl_allow_fendevik_to_access_contacts = 2131952699;
    public static int lbl_busy = 2131952706;
    public static int lbl_enter_manually = 2131952761;
    public static int lbl_error = 2131952763;
    public static int lbl_list = 2131952790;
    public static int lbl_search_contacts = 2131952870;
    public static int lbl_search_view = 2131952871;
    public static int lbl_select = 2131952872;
    public static int lbl_select_from_your_contacts = 2131952875;
    public static int lbl_try_again = 2131952895;
    public static int more_contactUs_fendevik_option_label = 2131953440;
    public static int more_contactUs_message = 2131953441;
    public static int more_contactUs_noon_option_label = 2131953442;
    public static int more_contactUs_title = 2131953443;
    public static int msg_please_write_valid_mobile_number = 2131953497;
    public static int network_error_internet_title = 2131953609;
    public static int network_error_message_authorization = 2131953610;
    public static int network_error_message_timeout = 2131953611;
    public static int network_error_title = 2131953612;
    public static int network_error_title_authorization = 2131953613;
    public static int network_error_title_timeout = 2131953614;
    public static int no_internet_connection = 2131953632;
    public static int ok = 2131953668;
    public static int password = 2131953703;
    public static int phone_number = 2131953725;
    public static int resend = 2131953761;
    public static int sar = 2131953810;
    public static int sar_ = 2131953811;
    public static int search_cancel = 2131953820;
    public static int search_hint = 2131953821;
    public static int search_restaurant_hint = 2131953824;
    public static int session_expired_message = 2131953841;
    public static int session_expired_title = 2131953842;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_FendevikTheme = 2132018080;
    public static int Theme_FendevikTheme_SplashScreen = 2132018081;

    private style() {
    }
  }
}
