package net.fendevik.core.paymentSdk.domain.manager

import kotlinx.coroutines.flow.Flow
import net.fendevik.core.paymentSdk.domain.model.SamsungPayCheckResult
import net.fendevik.core.paymentSdk.presentation.model.samsungPay.SamsungPayResult

/**
 * A device wallet the app can pay through (Samsung Pay).
 */
interface PaymentManager {

    /** Emits once whether the wallet can be used on this device. */
    fun checkSamsungPayAvailability(serviceId: String): Flow<SamsungPayCheckResult>

    /** Starts a payment sheet for [amount]; emits the wallet's result or fails with a SamsungPayError. */
    fun pay(
        serviceId: String,
        amount: Double,
        currency: String,
        orderNumber: String,
        merchantId: String,
        merchantName: String,
        merchantCountryCode: String,
    ): Flow<SamsungPayResult>
}
