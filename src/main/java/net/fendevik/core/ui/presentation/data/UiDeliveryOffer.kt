/*
 * Bundles three Double amounts and one flag into a value kotlinx.serialization can encode and
 * decode.
 */
package net.fendevik.core.ui.presentation.data

import kotlinx.serialization.Serializable

@Serializable
data class UiDeliveryOffer(
    val minimumOrder: Double,
    val maxDistance: Double,
    val amount: Double,
    val isFixedAmount: Boolean,
)
