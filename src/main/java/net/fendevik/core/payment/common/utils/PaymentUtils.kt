/*
 * Maps payment method names to display labels and drawable icons, and shows a colored success or
 * error toast. Both lookups uppercase the incoming name first, so matching ignores case. Names
 * with no entry fall back to a masked card label or to the generic credit card icon.
 */
package net.fendevik.core.payment.common.utils

import android.app.Activity
import android.content.Context
import android.view.Gravity

import net.fendevik.core.payment.R

import www.sanju.motiontoast.MotionToast
import www.sanju.motiontoast.MotionToastStyle

object PaymentUtils {

    /**
     * Keys are uppercase because getIconRes uppercases its input before the lookup; MASTER and
     * MASTERCARD share one icon.
     */
    private val iconResByMethod: Map<String, Int> = mapOf(
        "VISA" to R.drawable.ic_visa,
        "CASH" to R.drawable.ic_cash_paymentv2,
        "MASTER" to R.drawable.ic_master,
        "MASTERCARD" to R.drawable.ic_master,
        "AMEX" to R.drawable.amexicon,
        "QITAF" to R.drawable.ic_stc_qitaf,
        "Tamara".uppercase() to R.drawable.ic_tamara,
        "WALLET" to R.drawable.ic_fendevik_wallet,
        "GATEWAY" to R.drawable.ic_gateway_webview_sa,
        "BENEFIT" to R.drawable.ic_benefit,
        "KNET" to R.drawable.ic_knet,
        "CREDITCARD" to R.drawable.ic_credit_card_newv2,
        "APPLE-PAY-CREDIT-CARD" to R.drawable.ic_vector_apple_pay,
        "MADA" to R.drawable.ic_mada_logo,
        "MOKAFAA" to R.drawable.ic_mokafaa,
        "SAMSUNG_PAY" to R.drawable.ic_samsung_pay_logo
    )

    @Suppress("DEPRECATION")
    fun getDisplayName(name: String?, last4: String, context: Context): String {
        // VISA has no branch here, so "visa" or "Visa" reaches else and, for last4 1234, is shown
        // as "**** 1234".
        return when (name?.uppercase()) {
            "CASH" -> context.getString(R.string.cash)
            "WALLET" -> context.getString(R.string.lbl_wallet)
            "BENEFIT" -> context.getString(R.string.lbl_gateway_bh)
            // A missing name is shown as the default gateway
            "GATEWAY", null -> context.getString(R.string.lbl_gateway_sa)
            "KNET" -> context.getString(R.string.lbl_gateway_kt)
            "CREDITCARD" -> context.getString(R.string.credit_card)
            "APPLE-PAY-CREDIT-CARD" -> context.getString(R.string.lbl_apple_pay)
            "QITAF" -> context.getString(R.string.lbl_qitaf_points)
            "Tamara".uppercase() -> context.getString(R.string.lbl_tamara)
            "MADA" -> context.getString(R.string.mada_card)
            "MOKAFAA" -> context.getString(R.string.lbl_mokafaa_points)
            "SAMSUNG_PAY" -> context.getString(R.string.samsung_pay)
            else -> "**** $last4"
        }
    }

    fun getIconRes(paymentMethodName: String?): Int {
        // A null name gives a null key, which the map does not contain, so the credit card icon is
        // returned.
        val key = paymentMethodName?.uppercase()
        return iconResByMethod[key] ?: R.drawable.ic_credit_card_newv2
    }

    fun showMotionToast(
        activity: Activity,
        title: String,
        message: String,
        isSuccess: Boolean
    ) {
        // The style follows isSuccess, and the toast stays at the bottom of the screen for 5000
        // ms.
        MotionToast.createColorToast(
            activity,
            title,
            message,
            if (isSuccess) MotionToastStyle.SUCCESS else MotionToastStyle.ERROR,
            Gravity.BOTTOM,
            5000L,
            null
        )
    }
}
