/*
 * Holds one missing-item record for kotlinx serialization; every property has a default, so absent
 * fields still decode.
 */
package net.fendevik.feature.order.missingItems.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * The three id fields default to null, unlike the numeric and text fields.
 */
@Serializable
data class MissingItemDto(
    val amount: Double = 0.0,
    val comment: String = "",
    val missingItemName: String = "",
    val orderLineItemId: Long? = null,
    val comboId:Int? = null,
    val orderLineItemMivId:Long? = null,
    val quantity: Int = 0,
)
