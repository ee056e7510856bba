/*
 * Immutable presentation model holding scheme, last4 and expiry, all as plain strings.
 */
package net.fendevik.core.payment.presentation.data

data class UiCard(
    val scheme: String,
    val last4: String,
    val expiry: String
)
