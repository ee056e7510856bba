/*
 * Holds the Samsung Pay outcome as a SamsungPayResult or an SPayError; loading is a nullable
 * Boolean, so null is a separate value from false.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.states

import net.fendevik.core.paymentSdk.presentation.model.samsungPay.SamsungPayResult
import net.fendevik.feature.order.checkout.presentation.model.SPayError

data class SamsungPayState(
    val loading: Boolean? = null,
    val success: SamsungPayResult? = null,
    val error: SPayError? = null
)
