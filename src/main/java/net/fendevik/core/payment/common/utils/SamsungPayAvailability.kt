/*
 * Checks whether Samsung Pay is available for a merchant, or returns Unavailable when the flag is
 * off.
 */
package net.fendevik.core.payment.common.utils

import kotlinx.coroutines.flow.firstOrNull

import net.fendevik.core.paymentSdk.domain.manager.PaymentManager
import net.fendevik.core.paymentSdk.domain.model.SamsungPayCheckResult

import org.koin.java.KoinJavaComponent

suspend fun isSamsungPayAvailable(
    merchantId: String,
    isSamsungPayEnabled: Boolean
): SamsungPayCheckResult? {
    // Because the lookup is lazy, Koin resolves the manager only when the flag is on.
    val paymentManager: Lazy<PaymentManager> =
        KoinJavaComponent.inject<PaymentManager>(PaymentManager::class.java)

    return if (isSamsungPayEnabled) {
        // Only the first emitted result is taken; an empty flow yields null.
        paymentManager.value.checkSamsungPayAvailability(merchantId).firstOrNull()
    } else {
        SamsungPayCheckResult.Unavailable("Samsung Pay is not available")
    }
}
