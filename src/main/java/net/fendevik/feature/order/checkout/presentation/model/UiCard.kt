/*
 * Immutable card data; all three fields are required non-null strings.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiCard(
    val scheme: String,
    val last4: String,
    val expiry: String,
)
