/*
 * Holds the order's missing-items request as a kotlinx.serialization class, with branch, driver
 * and order ids, the missing items and a total amount.
 */
package net.fendevik.feature.order.missingItems.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property missingItems maps to the JSON key "items", and any field absent when decoding takes
 * its zero or empty default.
 */
@Serializable
data class MissingItemsRequestDto(
    @SerialName("branchId")
    val branchId: Int = 0,
    @SerialName("driverId")
    val driverId: Int = 0,
    @SerialName("items")
    val missingItems: List<MissingItemDto> = emptyList(),
    @SerialName("orderId")
    val orderId: Int = 0,
    @SerialName("totalAmount")
    val totalAmount: Double = 0.0
)
