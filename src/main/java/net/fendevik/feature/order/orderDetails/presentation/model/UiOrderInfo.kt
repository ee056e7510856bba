/*
 * Serializable holder of an order's id, branch id, status string and callGameApi flag.
 */
package net.fendevik.feature.order.orderDetails.presentation.model

import kotlinx.serialization.Serializable

/**
 * Not a data class, so instances compare by reference.
 */
@Serializable
class UiOrderInfo(
    val orderId: String,
    val branchId: String,
    val orderStatus: String,
    val callGameApi: Boolean
)
