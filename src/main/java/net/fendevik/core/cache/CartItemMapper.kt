/*
 * Turns cached cart rows into domain models. Each item gets resolved variant prices and per-unit
 * totals that include modifier prices. Choices and options are copied into DomainItemModifier
 * lists of the same shape. The Map overload builds one DomainCart per restaurant from its items.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.domain.model.cart.DomainCart
import net.fendevik.core.cache.domain.model.cart.DomainCartItem
import net.fendevik.core.cache.domain.model.cart.modifier.DomainItemModifier
import net.fendevik.core.cache.domain.model.cart.modifier.DomainModifierOption

fun CartItemEntity.toDomainCartItem(): DomainCartItem {
    val originalPrice = this.originalPrice
    val discountPrice = this.discountPrice
    // A variant price of 0.0 counts as unset and falls back to the item price. For example, 0.0
    // with originalPrice 12.5 gives 12.5, and 14.0 stays 14.0.
    val variantOriginalPrice =
        this.variantOriginalPrice.takeIf { it != 0.0 && it != originalPrice } ?: originalPrice
    val variantDiscountPrice =
        this.variantDiscountPrice.takeIf { it != 0.0 && it != discountPrice } ?: discountPrice
    // Each modifier option adds price times quantity. For example, variant 10.0, one choice option
    // at 2.0 × 2 and one option at 1.5 × 1 give 10.0 + 4.0 + 1.5 = 15.5. Item quantity is not
    // applied here.
    val totalPrice = variantOriginalPrice +
            this.choices.sumOf {
                it.options.sumOf { option ->
                    option.price * option.quantity
                }
            } +
            this.options.sumOf {
                it.options.sumOf { option ->
                    option.price * option.quantity
                }
            }
    // Modifier options carry a single price, so the same modifier sum is added to the discounted
    // variant price.
    val totalDiscountPrice = variantDiscountPrice +
            this.choices.sumOf {
                it.options.sumOf { option ->
                    option.price * option.quantity
                }
            } +
            this.options.sumOf {
                it.options.sumOf { option ->
                    option.price * option.quantity
                }
            }
    return DomainCartItem(
        id = this.cartItemId,
        itemId = this.itemId,
        name = this.name,
        image = this.image,
        variantId = this.variantId,
        variantName = this.variantName,
        variantOriginalPrice = variantOriginalPrice,
        variantDiscountPrice = variantDiscountPrice,
        choices = this.choices.map {
            // choiceId and choiceName become id and name; option fields are copied one for one,
            // including quantity.
            DomainItemModifier(
                id = it.choiceId,
                name = it.choiceName,
                options = it.options.map { option ->
                    DomainModifierOption(id = option.id, name = option.name, price = option.price, quantity = option.quantity)
                }
            )
        },
        options = this.options.map{
            DomainItemModifier(
                id = it.choiceId,
                name = it.choiceName,
                options = it.options.map { option ->
                    DomainModifierOption(id = option.id, name = option.name, price = option.price, quantity = option.quantity)
                }
            )
        },
        restaurantId = this.restaurantId,
        branchId = this.branchId,
        quantity = this.quantity,
        originalPrice = originalPrice,
        discountPrice = discountPrice,
        totalOriginalPrice = totalPrice,
        totalDiscountPrice = totalDiscountPrice,
        isHaveValidDiscount = this.hasValidDiscount,
        status = this.status ?: "",
        preparationTimeInMinutes = this.preparationTimeInMinutes ?: 0
    )
}

/**
 * Java callers see this extension as cartItemsToDomains; Kotlin callers still use mapToDomains.
 */
@JvmName("cartItemsToDomains")
fun List<CartItemEntity>.mapToDomains(): List<DomainCartItem> = map { it.toDomainCartItem() }

/**
 * Each map entry becomes one DomainCart, in the map's iteration order, pairing the converted
 * restaurant with its converted items.
 */
fun Map<CartRestaurantEntity, List<CartItemEntity>>.mapToDomains(): List<DomainCart> =
    entries.map { entry -> DomainCart(entry.key.toDomain(), entry.value.mapToDomains()) }
