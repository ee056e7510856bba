/*
 * Describes a cart item with its variant, choices and options, restaurant, branch, quantity and
 * prices. Unlike DomainCartItem it has no id or totals, and its status and preparation time may be
 * null.
 */
package net.fendevik.core.cache.domain.model.cart

import net.fendevik.core.cache.domain.model.cart.modifier.DomainItemModifier

class AddCartItem(
    val itemId: String,
    val name: String,
    val image: String,
    val variantId: String,
    val variantName: String,
    val variantOriginalPrice: Double,
    val variantDiscountPrice: Double,
    val choices: List<DomainItemModifier>,
    val options: List<DomainItemModifier>,
    val restaurantId: String,
    val branchId: String,
    val quantity: Int,
    val originalPrice: Double,
    val discountPrice: Double,
    val isHaveValidDiscount: Boolean,
    val status: String?,
    val preparationTimeInMinutes: Long?,
)
