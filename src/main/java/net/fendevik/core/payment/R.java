package net.fendevik.core.payment;

public final class R {
    private R() {}
    
    public static final class drawable {
        public static int amexicon=2131231136;
        public static int ic_benefit=2131231747;
        public static int ic_bubble_background=2131231749;
        public static int ic_cash_paymentv2=2131231766;
        public static int ic_credit_card_newv2=2131231790;
        public static int ic_gateway_webview_sa=2131231825;
        public static int ic_fendevik_wallet=2131231881;
        public static int ic_knet=2131231884;
        public static int ic_line=2131231893;
        public static int ic_mada_logo=2131231903;
        public static int ic_mada_logo_small=2131231904;
        public static int ic_master=2131231907;
        public static int ic_mokafaa=2131231919;
        public static int ic_more=2131231920;
        public static int ic_payment_methods_off=2131232078;
        public static int ic_right_arrow=2131232111;
        public static int ic_samsung_pay_logo=2131232135;
        public static int ic_stc_qitaf=2131232145;
        public static int ic_tamara=2131232150;
        public static int ic_vector_apple_pay=2131232164;
        public static int ic_visa=2131232169;
        
        private drawable() {}
    }
    
    public static final class raw {
        public static int lottie_failed_payment=2131886091;
        public static int lottie_sucess_payment=2131886092;
        
        private raw() {}
    }
    
    public static final class string {
        public static int CVV=2131951617;
        public static int add=2131951651;
        public static int add_credit_card=2131951652;
        public static int all=2131951784;
        public static int cancel=2131951916;
        public static int canceled=2131951920;
        public static int card_added_message=2131951923;
        public static int card_holder_name=2131951924;
        public static int card_number=2131951925;
        public static int cash=2131951927;
        public static int change=2131952007;
        public static int credit_card=2131952102;
        public static int credit_cards=2131952103;
        public static int cvv_number=2131952111;
        public static int delete=2131952125;
        public static int delete_confirmation=2131952127;
        public static int delete_credit_card=2131952128;
        public static int empty_credit_cards=2131952168;
        public static int error_saving_card=2131952223;
        public static int lbl_add_card=2131952684;
        public static int lbl_add_new_card=2131952687;
        public static int lbl_apple_pay=2131952701;
        public static int lbl_choose_payment_method=2131952721;
        public static int lbl_empty_payment_methods=2131952759;
        public static int lbl_gateway_bh=2131952771;
        public static int lbl_gateway_kt=2131952772;
        public static int lbl_gateway_sa=2131952773;
        public static int lbl_mokafaa_points=2131952797;
        public static int lbl_my_cards=2131952801;
        public static int lbl_paid=2131952827;
        public static int lbl_payments=2131952828;
        public static int lbl_qitaf_points=2131952848;
        public static int lbl_tamara=2131952890;
        public static int lbl_timed_out=2131952892;
        public static int lbl_wallet=2131952909;
        public static int lbl_your_order_paid_successfully=2131952918;
        public static int mada_card=2131953281;
        public static int mada_payment_failed_dialog_text=2131953282;
        public static int my_credit_cards=2131953576;
        public static int samsung_pay=2131953801;
        public static int validate_credit_card=2131954028;
        
        private string() {}
    }
}
