/*
 * Holds one cart entry's display data: identity, variant, chosen modifiers and options, prices
 * with preformatted totals, state flags and an optional expiry.
 */
package net.fendevik.feature.order.cart.presentation.model.cart

import net.fendevik.feature.order.cart.presentation.model.cart.modifier.UiModifierOption

/**
 * Prices come in both as raw doubles and as ready strings, and nothing is computed here. The lists
 * are mutable ArrayLists, so callers can change them in place despite val.
 */
class UiCartItem(
    val position: Int,
    val itemId: String,
    val name: String,
    val image: String,
    val variantId: String,
    val variantName: String,
    val choices: ArrayList<net.fendevik.feature.order.cart.presentation.model.cart.modifier.UiItemModifier>,
    val options: ArrayList<UiModifierOption>,
    val restaurantId: String,
    val quantity: Int,
    val price: Double,
    val discountPrice: Double,
    val formattedTotalOriginalPrice: String,
    val totalPrice: Double,
    val formattedTotalDiscountPrice: String,
    val isSelected: Boolean,
    val isRemovable: Boolean,
    val isEnabled: Boolean,
    val status: String,
    val expiresAt: Long?
)
