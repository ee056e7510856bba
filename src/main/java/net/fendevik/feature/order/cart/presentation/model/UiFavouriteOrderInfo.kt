/*
 * Serializable reference to a favourite order; the total amount is optional.
 */
package net.fendevik.feature.order.cart.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class UiFavouriteOrderInfo(
    val orderId: Int,
    val branchId: Int,
    val totalAmount: Double?=null
)
