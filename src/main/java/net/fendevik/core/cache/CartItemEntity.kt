/*
 * Flat cached record of one cart line: chosen variant prices, selected choices and options,
 * quantity, and a nullable status and preparation time.
 */
package net.fendevik.core.cache

data class CartItemEntity(
    val cartItemId: Int,
    val itemId: String,
    val restaurantId: String,
    val branchId: String,
    val name: String,
    val image: String,
    val variantName: String,
    val variantOriginalPrice: Double,
    val variantDiscountPrice: Double,
    val variantId: String,
    val choices: List<CartSnapshot>,
    val options: List<CartSnapshot>,
    val quantity: Int,
    val originalPrice: Double,
    val discountPrice: Double,
    val hasValidDiscount: Boolean,
    val status: String?,
    val preparationTimeInMinutes: Long?
)
