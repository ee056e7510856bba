package net.fendevik.core.cache

import kotlinx.serialization.Serializable

/**
 * One modifier (a choice or an option group) of a cart item as stored in the cart_items
 * `choices` and `options` columns, as JSON.
 */
@Serializable
data class CartSnapshot(
    val choiceId: String,
    val choiceName: String,
    val options: List<ModifierOptionEntity>,
)

/**
 * One picked option of a [CartSnapshot], with its unit price and how many were picked.
 */
@Serializable
data class ModifierOptionEntity(
    val id: String,
    val name: String,
    val price: Double,
    val quantity: Int,
)
