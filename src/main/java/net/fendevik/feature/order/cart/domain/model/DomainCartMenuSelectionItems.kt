/*
 * One cart line: the item and variant, quantity, both prices, a discount flag, and lists of choice
 * and option modifiers. The modifier lists are mutable, and copy() is shallow, so copies of this
 * data class share them.
 */
package net.fendevik.feature.order.cart.domain.model

data class DomainCartMenuSelectionItems(
    val uniqueId: String,
    val itemId: String,
    val itemName: String,
    val image: String,
    val variantName: String,
    val variantId: String,
    val itemChoicesList: MutableList<DomainMenuItemModifier>,
    val itemOptionsList: MutableList<DomainMenuItemModifier>,
    val restaurantId: Int,
    val quantity: Int,
    val itemPrice: Double?,
    val originalPrice: Double?,
    val isHaveValidDiscount: Boolean,
    val currency: String?,
    val status: String?,
    val preparationTimeInMinutes: Long,
)
