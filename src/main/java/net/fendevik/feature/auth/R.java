package net.fendevik.feature.auth;

public final class R {
  private R() {
  }

  public static final class string {
    public static int can_t_send_the_otp_to_this_phone_number = 2131951912;
    public static int can_t_verify_this_phone_number_please_try_again_later = 2131951913;
    public static int continue_btn = 2131952064;
    public static int create_an_account_to_use_fendevik = 2131952101;
    public static int enter_password = 2131952174;
    public static int enter_phone_number = 2131952175;
    public static int forgot_password_btn = 2131952331;
    public static int i_agree_to_terms_conditions = 2131952616;
    public static int login = 2131953199;
    public static int new_register_now_btn = 2131953617;
    public static int new_registration = 2131953618;
    public static int otp = 2131953686;
    public static int otp_has_been_sent = 2131953687;
    public static int otp_has_been_sent_successfully = 2131953688;
    public static int password = 2131953703;
    public static int preAuth_terms_postfix = 2131953737;
    public static int preAuth_terms_prefix = 2131953738;
    public static int register = 2131953756;
    public static int reset_password = 2131953762;
    public static int terms_conditions = 2131953951;
    public static int verify = 2131954033;
    public static int verify_phone_number = 2131954034;
    public static int your_name = 2131954058;

    private string() {
    }
  }
}
