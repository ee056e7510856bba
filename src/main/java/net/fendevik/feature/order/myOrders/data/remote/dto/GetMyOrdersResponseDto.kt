/*
 * Holds one decoded page of MyOrderItemDto results along with paging counts and first/last-page
 * flags.
 */
package net.fendevik.feature.order.myOrders.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so kotlinx.serialization can decode a response that lacks any of
 * these keys.
 */
@Serializable
data class GetMyOrdersResponseDto(
    val currentPage: Int? = null,
    val currentPageSize: Int? = null,
    val result: List<MyOrderItemDto>? = null,
    val rowsCount: Int? = null,
    val pages: Int? = null,
    val hasFirst: Boolean? = null,
    val hasLast: Boolean? = null
)
