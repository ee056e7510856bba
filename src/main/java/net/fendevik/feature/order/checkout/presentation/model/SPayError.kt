package net.fendevik.feature.order.checkout.presentation.model

import net.fendevik.core.paymentSdk.domain.model.SamsungPayCheckResult

/**
 * A Samsung Pay failure: the wallet's check result when the wallet is unavailable, needs
 * activation or an update, or just a message when payment itself failed.
 */
data class SPayError(
    val message: String? = null,
    val result: SamsungPayCheckResult? = null
) {
    val checkResult: SamsungPayCheckResult?
        get() = result
}
