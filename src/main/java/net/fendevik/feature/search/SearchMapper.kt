/*
 * Turns a search result placeholder into the UI partner model. External results are built into a
 * shop with its menu items and formatted prices. Internal results go through the shared restaurant
 * mapper. Both branches format prices through one helper bound to the caller's currency helper,
 * and any other placeholder type throws.
 */
package net.fendevik.feature.search

import net.fendevik.core.ui.domain.model.restaurant.BranchStatus
import net.fendevik.core.ui.presentation.data.UiPartner
import net.fendevik.core.ui.presentation.mapper.toUiRestaurant
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

internal fun AbstractPlaceholder.toUiPartner(
    currencyHelper: CurrencyHelper,
): UiPartner = when (this) {
    is External -> {
        // A branch counts as working when it is OPEN or BUSY, so a busy branch has both isBusy and
        // isNowWorking set. Null categories and null products are dropped, and offers are always
        // empty for external shops.
        UiShop(
            name = data.storeName,
            cuisines = data.categories.filterNotNull(),
            distance = data.distance,
            id = data.storeId,
            isBusy = data.branchStatus == BranchStatus.BUSY,
            isNowWorking = data.branchStatus == BranchStatus.OPEN ||
                    data.branchStatus == BranchStatus.BUSY,
            isPrime = data.isPrime,
            logo = data.storeLogoUrl,
            uiMenuItems = ArrayList(data.products.mapNotNull {
                // The shown price is priceAfter only when hasDiscount is true, otherwise
                // priceBefore. formattedOriginalPrice is always priceBefore. For example, a
                // product discounted from 40.0 to 30.0 shows 30.0, with 40.0 as the original
                // price.
                it?.let { externalProduct ->
                    UiShopProduct(
                        id = externalProduct.productId,
                        name = externalProduct.productName,
                        logo = externalProduct.productImageUrl,
                        formattedPrice = if (externalProduct.hasDiscount)
                            externalProduct.priceAfter.formatPrice(currencyHelper, externalProduct.currency)
                        else externalProduct.priceBefore.formatPrice(currencyHelper, externalProduct.currency),
                        formattedOriginalPrice = externalProduct.priceBefore.formatPrice(currencyHelper, externalProduct.currency),
                        isHaveValidDiscount = externalProduct.hasDiscount,
                        discountPercentage = externalProduct.discountPercentage,
                        productDescription = externalProduct.productDescription,
                        productDeepLink = externalProduct.productDeepLink,
                    )
                }
            }),
            offers = emptyList(),
            storeDeepLink = data.storeDeepLink
        )
    }
    is Internal -> data.toUiRestaurant(
        formatPrice = { price, currency -> price.formatPrice(currencyHelper, currency) }
    )
    // Internal and External are the only section payloads the mapper produces.
    else -> error("Unknown search result ${this::class.simpleName}")
}

/**
 * Both mapper branches format a raw amount and a currency code through this one helper, so their
 * prices come out alike.
 */
private fun Double.formatPrice(
    currencyHelper: CurrencyHelper,
    currencyCode: String,
): String = getFormattedPriceUsingCurrencyCode(
    currencyCode = currencyCode,
    currencyHelper = currencyHelper,
)
