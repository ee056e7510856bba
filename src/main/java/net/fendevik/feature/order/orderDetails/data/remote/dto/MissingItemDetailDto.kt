/*
 * Order summary decoded from JSON, with branch, restaurant, user, amount and status fields and a
 * nested list of item entries.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON take these defaults, and nullable fields also accept an explicit
 * null; the JSON key itemListResponses fills missingItemListResponse.
 */
@Serializable
data class MissingItemDetailDto(
    val branchId: Int = 0,
    val branchName: String = "",
    val creationDate: String = "",
    val deliveryCharge: Double? = 0.0,
    @SerialName(value = "itemListResponses")
    val missingItemListResponse: List<MissingItemListResponseDto>? = listOf(),
    val orderId: Int = 0,
    val restaurantId: Int? = null,
    val restaurantName: String = "",
    val status: String = "",
    val totalAmount: Double = 0.0,
    val userId: Int = 0,
    val userName: String? = null
)
