/*
 * Kotlinx-serializable request shape for one cart menu item with its choices, options, price,
 * offer and availability flags; every property defaults to null, so decoding accepts input missing
 * any field.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.Serializable

/**
 * Only uniqueId is a var and can be reassigned after construction; every other property is fixed
 * once built.
 */
@Serializable
data class MenuItemRequestDto (
    var uniqueId: String? = null,
    val id: String? = null,
    val itemId: String? = null,
    val image: String? = null,
    val quantity: Int? = null,
    val itemChoices: List<ItemChoiceRequestDto>? = null,
    val itemOptions: List<ItemOptionRequestDto>? = null,
    val price: Double? = null,
    val offerId: Int? = null,
    val branchAvailable: Boolean? = null,
    val offer: Boolean ? = null,
    val timeAvailable: Boolean? = null,
    val comment: String? = null
)
