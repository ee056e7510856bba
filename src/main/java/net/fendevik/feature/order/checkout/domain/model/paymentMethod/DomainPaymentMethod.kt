/*
 * Immutable payment option that outside code can build only through the secondary constructor,
 * which passes each argument on in order and puts 0 in the iconId slot.
 */
package net.fendevik.feature.order.checkout.domain.model.paymentMethod

/**
 * Making the primary constructor private keeps callers from choosing iconId, yet equality still
 * compares all nine properties.
 */
data class DomainPaymentMethod private constructor(
    val id: String,
    val name: String,
    val paymentType: String,
    val card: DomainCard?,
    val iconId: Int,
    val loyalityType: Int,
    val numberOfDigits: Int,
    val timerLimit: Int,
    val merchantId: String,
) {
    // iconId is always 0 but still takes part in equals, hashCode and toString
    constructor(
        id: String,
        name: String,
        paymentType: String,
        card: DomainCard?,
        loyalityType: Int,
        numberOfDigits: Int,
        timerLimit: Int,
        merchantId: String,
    ) : this(id, name, paymentType, card, 0, loyalityType, numberOfDigits, timerLimit, merchantId)
}
