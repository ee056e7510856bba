/*
 * Serializable UI model pairing one driver tip amount with its integer id.
 */
package net.fendevik.feature.order.orderDetails.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class UiDriverTip(
    val tipAmount: Double,
    val tipId: Int
)
