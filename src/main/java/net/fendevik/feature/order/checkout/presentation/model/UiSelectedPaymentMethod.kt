/*
 * Serializable payment-method model; its two flags have no backing field, so they are computed on
 * each read and not serialized.
 */
package net.fendevik.feature.order.checkout.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class UiSelectedPaymentMethod(
    val id: String,
    val type: String,
    val name: String?,
    val last4: String?,
    val loyalityType: Int,
    val numberOfDigits: Int,
    val timerLimit: Int,
    val merchantId: String,
) {
    /**
     * A null name falls through to loyalityType 2; "mokafaa" matches after uppercasing.
     */
    val isMokfaa: Boolean
        get() = name?.uppercase() == "MOKAFAA" || loyalityType == 2

    val isQitaf: Boolean
        get() = if (type == "LOYALITY") {
            name?.uppercase() == "QITAF" || loyalityType == 1
        } else {
            // Outside the LOYALITY type, only the id "-100" counts.
            id == "-100"
        }
}
