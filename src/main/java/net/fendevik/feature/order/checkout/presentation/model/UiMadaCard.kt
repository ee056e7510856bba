/*
 * Holds one saved payment card for the checkout UI and is the element type of both lists in
 * UiPaymentMethodResponse. Nullable fields can be absent, and the expiry is stored both whole and
 * as separate month and year strings.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiMadaCard(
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
    val userName: String?,
)
