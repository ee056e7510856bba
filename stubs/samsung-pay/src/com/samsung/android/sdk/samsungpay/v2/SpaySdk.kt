/*
 * Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which no registry serves.
 * It holds only the members the app calls. There is no Samsung Pay wallet on this host: the status
 * query answers SPAY_NOT_SUPPORTED and an in-app payment fails (unpaid). A test may set
 * [SpaySdk.testStatus] / [SpaySdk.testErrorReason] from test code only.
 */
package com.samsung.android.sdk.samsungpay.v2

import android.content.Context
import android.os.Bundle

open class SpaySdk(val context: Context, val partnerInfo: PartnerInfo) {
    enum class ServiceType { INAPP_PAYMENT, APP2APP, W3C, WEB_PAYMENT }

    companion object {
        const val SPAY_NOT_SUPPORTED = 0
        const val SPAY_NOT_READY = 1
        const val SPAY_READY = 2
        const val SPAY_NOT_ALLOWED_TEMPORALLY = 3
        const val ERROR_NONE = 0
        const val ERROR_SPAY_PKG_NOT_FOUND = -357
        const val ERROR_SPAY_SDK_SERVICE_NOT_AVAILABLE = -358
        const val ERROR_SPAY_APP_INTEGRITY_CHECK_FAIL = -359
        const val ERROR_SPAY_CONNECTED_WITH_EXTERNAL_DISPLAY = -361
        const val ERROR_SPAY_APP_NEED_TO_UPDATE = -360
        const val ERROR_SPAY_SETUP_NOT_COMPLETED = -356
        const val ERROR_USER_CANCELED = -7
        const val ERROR_NOT_SUPPORTED = -104
        const val EXTRA_ERROR_REASON = "errorReason"

        /** The status a wallet on this host reports; none is installed. */
        @JvmStatic var testStatus: Int = SPAY_NOT_SUPPORTED
        /** The errorReason sent with SPAY_NOT_READY. */
        @JvmStatic var testErrorReason: Int = ERROR_SPAY_PKG_NOT_FOUND
    }
}

class PartnerInfo(val serviceId: String, val data: Bundle?)

interface StatusListener {
    fun onSuccess(status: Int, extraBundle: Bundle?)
    fun onFail(errorCode: Int, errorData: Bundle?)
}

class SamsungPay(context: Context, partnerInfo: PartnerInfo) : SpaySdk(context, partnerInfo) {
    fun getSamsungPayStatus(listener: StatusListener) {
        val status = testStatus
        val extra = Bundle().apply { if (status == SPAY_NOT_READY) putInt(EXTRA_ERROR_REASON, testErrorReason) }
        listener.onSuccess(status, extra)
    }

    /** Would open the wallet's activation screen; there is no wallet here. */
    fun activateSamsungPay() = Unit

    /** Would open the wallet's update page; there is no wallet here. */
    fun goToUpdatePage() = Unit
}
