package net.fendevik.core.paymentSdk

import android.content.Context
import com.samsung.android.sdk.samsungpay.v2.SpaySdk

/**
 * The Samsung Pay wallet as the manager sees it.
 */
internal interface SamsungPayGateway {
    /** A message to show for a failed wallet call. */
    fun errorMessage(errorCode: Int, errorReason: Int?): String
}

internal class SamsungPayGatewayImpl(val context: Context) : SamsungPayGateway {

    /** The reason, when the wallet gave one, names the failure; else the code is shown. */
    override fun errorMessage(errorCode: Int, errorReason: Int?): String {
        val res = when (errorReason ?: errorCode) {
            SpaySdk.ERROR_SPAY_PKG_NOT_FOUND -> R.string.error_spay_pkg_not_found
            SpaySdk.ERROR_SPAY_SDK_SERVICE_NOT_AVAILABLE -> R.string.error_spay_sdk_service_not_available
            SpaySdk.ERROR_SPAY_APP_INTEGRITY_CHECK_FAIL -> R.string.error_spay_app_integrity_check_fail
            SpaySdk.ERROR_SPAY_APP_NEED_TO_UPDATE -> R.string.error_spay_app_need_to_update
            SpaySdk.ERROR_SPAY_SETUP_NOT_COMPLETED -> R.string.error_spay_setup_not_completed
            SpaySdk.ERROR_SPAY_CONNECTED_WITH_EXTERNAL_DISPLAY -> R.string.error_spay_connected_with_external_display
            else -> null
        }
        return res?.let { context.getString(it) }
            ?: context.getString(R.string.spay_something_went_wrong, errorCode.toString())
    }
}
