package net.fendevik.feature.prime;

public final class R {

    private R() {
        // Utility class
    }

    public static final class drawable {

        public static int ic_calendar = 2131231752;

        public static int ic_arrow_back_eoy = 2131231729;

        public static int ic_arrow = 2131231723;

        public static int ic_tr_close_gray = 2131232154;

        public static int ic_error_outline = 2131231806;

        public static int ic_prime_benefit_placeholder = 2131232090;

        public static int item_placeholder = 2131232211;

        public static int ic_prime_bordered = 2131232091;

        public static int ic_voucher = 2131232182;

        public static int ic_try_again = 2131232160;

        public static int ic_prime_iconv2 = 2131232095;

        public static int ic_prime_logo_cancel = 2131232096;

        public static int ic_prime_gift_icon = 2131232093;

        public static int ic_prime_gift = 2131232092;

        public static int ic_prime_v3 = 2131232098;

        public static int ic_prime_new = 2131232097;

        public static int ic_creditcard = 2131231791;

        public static int ic_close = 2131231780;

        public static int ic_prime_gift_invoice = 2131232094;

        private drawable() {
            // Resource wrapper
        }
    }

    public static final class plurals {

        public static int lbl_expires_after_days = 2131820548;

        public static int lbl_expires_after_hours = 2131820549;

        private plurals() {
            // Resource wrapper
        }
    }

    public static final class raw {

        public static int prime_onboarding = 2131886099;

        public static int lottie_sucess_payment = 2131886092;

        public static int lottie_failed_payment = 2131886091;

        private raw() {
            // Resource wrapper
        }
    }

    public static final class string {

        public static int lbl_duration_in_days = 2131952751;

        public static int lbl_prime_started_on = 2131952843;

        public static int lbl_active_prime = 2131952683;

        public static int msg_cancel_subscription = 2131953487;

        public static int payment_method = 2131953714;

        public static int lbl_your_voucher_code = 2131952920;

        public static int lbl_open_prime_gift = 2131952820;

        public static int msg_redeem_your_prime_voucher_code_now = 2131953498;

        public static int lbl_redeem_a_voucher = 2131952852;

        public static int lbl_your_prime_experience_begun = 2131952919;

        public static int lbl_redeem_voucher = 2131952853;

        public static int lbl_enter_voucher_code = 2131952762;

        public static int lbl_next_billing = 2131952808;

        public static int lbl_name = 2131952803;

        public static int lbl_try_again = 2131952895;

        public static int lbl_auto_renew = 2131952702;

        public static int lbl_cancel_subscription = 2131952712;

        public static int ALERT = 2131951616;

        public static int lbl_no_result = 2131952814;

        public static int msg_end_your_prime_membership = 2131953491;

        public static int lbl_fees = 2131952768;

        public static int lbl_continue = 2131952728;

        public static int lbl_gift_a_friend = 2131952774;

        public static int lbl_send_to = 2131952883;

        public static int lbl_week = 2131952911;

        public static int lbl_from_opt = 2131952769;

        public static int lbl_send_gift = 2131952882;

        public static int lbl_view_prime_receipt = 2131952907;

        public static int lbl_do_you_have_prime_voucher = 2131952747;

        public static int lbl_write_your_message_here = 2131952914;

        public static int lbl_cancel_my_subscription = 2131952708;

        public static int lbl_prime_expires_in = 2131952836;

        public static int lbl_error = 2131952763;

        public static int lbl_extend_subscription = 2131952765;

        public static int lbl_close = 2131952723;

        public static int lbl_prime_gift = 2131952838;

        public static int lbl_prime_gift_desc = 2131952839;

        public static int lbl_prime_faq = 2131952837;

        public static int lbl_prime_subscribe_now = 2131952844;

        public static int msg_please_write_valid_mobile_number = 2131953497;

        public static int lbl_welcome_tp_prime = 2131952912;

        public static int lbl_select_plan = 2131952879;

        public static int lbl_keep_my_subscription = 2131952786;

        public static int lbl_prime_terms_and_conditions1 = 2131952845;

        public static int lbl_month = 2131952798;

        public static int msg_try_again = 2131953509;

        public static int prime = 2131953741;

        public static int lbl_select_from_contacts = 2131952874;

        public static int lbl_prime_terms_and_conditions2 = 2131952846;

        public static int lbl_subscription_management = 2131952887;

        public static int lbl_prime_management = 2131952842;

        public static int lbl_prime_gift_sent = 2131952841;

        public static int lbl_message_optional = 2131952794;

        public static int lbl_prime_gift_failed = 2131952840;

        private string() {
            // Resource wrapper
        }
    }

    public static final class xml {

        public static int provider_paths = 2132148233;

        private xml() {
            // Resource wrapper
        }
    }
}
