/*
 * Cart item in the domain model, matching AddCartItem but with an id that defaults to 0, non-null
 * status and preparation time, and total prices.
 */
package net.fendevik.core.cache.domain.model.cart

import net.fendevik.core.cache.domain.model.cart.modifier.DomainItemModifier

/**
 * Both totals are passed in by the caller rather than derived here from quantity and unit prices.
 */
class DomainCartItem(
    val id: Int = 0,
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
    val totalOriginalPrice: Double,
    val totalDiscountPrice: Double,
    val isHaveValidDiscount: Boolean,
    val status: String,
    val preparationTimeInMinutes: Long, //In mins
)
