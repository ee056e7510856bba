/*
 * Holds one order entry from a remote order-list response, decoded with kotlinx.serialization.
 */
package net.fendevik.feature.order.myOrders.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode as null; isLeap is read from the JSON
 * key "leap".
 */
@Serializable
data class MyOrderItemDto(
    val restaurantId: Int? = null,
    val branchId: Int? = null,
    val dateTime: Double? = null,
    val orderId: Int? = null,
    val restaurantName: String? = null,
    val orderStatus: String? = null,
    val dateTimeStringified: String? = null,
    val delivered: Boolean? = null,
    @SerialName("leap") val isLeap: Boolean? = null,
    val branchName: String? = null,
    val isTempOrder: Boolean? = null
)
