/*
 * Immutable record of one stored card, where several text fields may be null but the expiry parts,
 * card number and last four digits are required.
 */
package net.fendevik.feature.order.checkout.domain.model.paymentMethod

data class DomainMadaCard(
    val cardHolderName: String?,
    val cardNumber: String,
    val creationDate: Long,
    val deleted: Boolean,
    val expiryDate: String,
    val title: String,
    val id: Int,
    val iconId: Int,
    val paymentGateway: String?,
    val tokenName: String?,
    val brandName: String?,
    val expiryMonth: String,
    val expiryYear: String,
    val hyperPayRegistrationId: String?,
    val lastFourDigits: String,
    val userName: String?
)
