/* Stand-in for the Samsung Pay SDK's in-app payment manager: no wallet here, so every payment fails (unpaid). */
package com.samsung.android.sdk.samsungpay.v2.payment

import android.content.Context
import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet

/**
 * Reports every in-app payment as failed at once, with ERROR_NOT_SUPPORTED and errorReason
 * ERROR_SPAY_PKG_NOT_FOUND, and never calls onCardInfoUpdated or onSuccess; updateSheet ignores
 * its sheet, whereas the Samsung Pay SDK passes both to the wallet app.
 */
class PaymentManager(context: Context, partnerInfo: PartnerInfo) : SpaySdk(context, partnerInfo) {

    interface CustomSheetTransactionInfoListener {
        fun onCardInfoUpdated(cardInfo: CardInfo, sheet: CustomSheet)
        fun onSuccess(response: CustomSheetPaymentInfo, paymentCredential: String, bundle: Bundle?)
        fun onFailure(errorCode: Int, errorData: Bundle?)
    }

    fun startInAppPayWithCustomSheet(info: CustomSheetPaymentInfo, listener: CustomSheetTransactionInfoListener) {
        listener.onFailure(ERROR_NOT_SUPPORTED, Bundle().apply { putInt(EXTRA_ERROR_REASON, ERROR_SPAY_PKG_NOT_FOUND) })
    }

    fun updateSheet(sheet: CustomSheet) = Unit
}

class CardInfo(val cardId: String? = null, val brand: String? = null)

class CustomSheetPaymentInfo private constructor(
    val merchantId: String?,
    val merchantName: String?,
    val orderNumber: String?,
    val merchantCountryCode: String?,
    val customSheet: CustomSheet?,
) {
    class Builder {
        private var merchantId: String? = null
        private var merchantName: String? = null
        private var orderNumber: String? = null
        private var merchantCountryCode: String? = null
        private var customSheet: CustomSheet? = null
        fun setMerchantId(id: String?) = apply { merchantId = id }
        fun setMerchantName(name: String?) = apply { merchantName = name }
        fun setOrderNumber(number: String?) = apply { orderNumber = number }
        fun setMerchantCountryCode(code: String?) = apply { merchantCountryCode = code }
        fun setCustomSheet(sheet: CustomSheet?) = apply { customSheet = sheet }
        fun build() = CustomSheetPaymentInfo(merchantId, merchantName, orderNumber, merchantCountryCode, customSheet)
    }
}
