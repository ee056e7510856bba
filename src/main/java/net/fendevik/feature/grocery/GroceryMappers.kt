/*
 * Maps data between layers for the grocery feature. Catalogue items become UI items with prices
 * formatted in the currency code, and a UI restaurant becomes the cart's restaurant record. Both
 * are plain mappers with no shared state.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainDeliveryOffer
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

fun DomainGroceryItem.toUiGroceryItem(
    currencyHelper: CurrencyHelper,
    currency: String
): UIGroceryItem {
    // Every mapped item starts with quantity 0. Both prices use the same currency code.
    // isHasPreparationTime is true only for a positive time: 15 gives true, and 0 gives false.
    return UIGroceryItem(
        description = description,
        image = image,
        index = index,
        itemId = itemId,
        itemName = itemName,
        discountPrice = price,
        originalPrice = originalPrice,
        isHaveValidDiscount = isHaveValidDiscount,
        discountPriceWithCurrency = price.getFormattedPriceUsingCurrencyCode(
            currencyHelper,
            currency
        ),
        originalPriceWithCurrency = originalPrice.getFormattedPriceUsingCurrencyCode(
            currencyHelper,
            currency
        ),
        quickAdd = quickAdd,
        quantity = 0,
        tags = tags.map { GroceryTag(it.id, it.name) },
        isPlus18Item = isAbove18,
        preparationTimeInMinutes = preparationTimeInMinutes,
        isHasPreparationTime = preparationTimeInMinutes > 0
    )
}

fun UiRestaurant.toDomainCartRestaurant(): DomainCartRestaurant {
    // Both ids are converted to strings, and the fifth argument is always 0. minimumOrder also
    // serves as the delivery offer's required price. A missing offer gives 0.0 for both distance
    // and amount.
    return DomainCartRestaurant(
        id.toString(),
        branchId.toString(),
        name,
        logo,
        0,
        minimumOrder,
        DomainDeliveryOffer(
            requiredOrderPrice = minimumOrder,
            maxDistance = this.deliveryOffer?.maxDistance ?: 0.0,
            amount = this.deliveryOffer?.amount ?: 0.0
        )
    )
}
