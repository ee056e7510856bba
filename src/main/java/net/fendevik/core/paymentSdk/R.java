package net.fendevik.core.paymentSdk;

public final class R {
  private R() {
  }

  public static final class string {
    public static int error_android_platform_check_fail = 2131952181;
    public static int error_device_integrity_check_fail = 2131952182;
    public static int error_device_not_samsung = 2131952183;
    public static int error_expired_or_invalid_debug_key = 2131952187;
    public static int error_invalid_parameter = 2131952191;
    public static int error_missing_information = 2131952212;
    public static int error_partner_app_blocked = 2131952215;
    public static int error_partner_app_signature_mismatch = 2131952216;
    public static int error_partner_app_version_not_supported = 2131952217;
    public static int error_partner_not_approved = 2131952218;
    public static int error_partner_sdk_api_level = 2131952219;
    public static int error_partner_sdk_version_not_allowed = 2131952220;
    public static int error_partner_service_type = 2131952221;
    public static int error_sdk_not_supported_for_this_region = 2131952225;
    public static int error_server_internal = 2131952226;
    public static int error_service_id_invalid = 2131952227;
    public static int error_service_not_approved_for_release = 2131952228;
    public static int error_service_unavailable_for_this_region = 2131952229;
    public static int error_spay_app_integrity_check_fail = 2131952230;
    public static int error_spay_app_need_to_update = 2131952231;
    public static int error_spay_connected_with_external_display = 2131952232;
    public static int error_spay_pkg_not_found = 2131952233;
    public static int error_spay_sdk_service_not_available = 2131952234;
    public static int error_spay_setup_not_completed = 2131952235;
    public static int error_unable_to_verify_caller = 2131952237;
    public static int error_unauthorized_request_type = 2131952238;
    public static int error_user_not_registered_for_debug = 2131952239;
    public static int spay_app_need_update = 2131953893;
    public static int spay_not_ready = 2131953894;
    public static int spay_not_supported = 2131953895;
    public static int spay_setup_not_completed = 2131953896;
    public static int spay_something_went_wrong = 2131953897;

    private string() {
    }
  }
}
