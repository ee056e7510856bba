/*
 * Presentation model holding a single redirect URL string for the add-card flow.
 */
package net.fendevik.core.payment.presentation.data

data class UiAddCard(
    val redirectUrl: String
)
