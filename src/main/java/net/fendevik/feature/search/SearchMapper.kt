package net.fendevik.feature.search

import net.fendevik.core.ui.domain.model.restaurant.BranchStatus
import net.fendevik.core.ui.presentation.data.UiPartner
import net.fendevik.core.ui.presentation.mapper.toUiRestaurant
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

/**
 * External results become a UiShop built here. Internal results go through toUiRestaurant, which
 * gets a formatter so both kinds format prices the same way.
 */
internal fun AbstractPlaceholder.toUiPartner(
    currencyHelper: CurrencyHelper,
): UiPartner = when(this){
    is External -> {
        // A BUSY branch sets both isBusy and isOpen, so a busy shop still shows as open. Any other
        // status shows as closed.
        UiShop(
            storeName = data.storeName,
            categories = data.categories,
            distance = data.distance,
            storeId = data.storeId,
            isBusy = data.branchStatus == BranchStatus.BUSY,
            isOpen = data.branchStatus == BranchStatus.OPEN ||
                    data.branchStatus == BranchStatus.BUSY,
            isPrime = data.isPrime,
            storeLogoUrl = data.storeLogoUrl,
            products = data.products.mapNotNull {
                // Null entries in products are dropped, so a shop can show fewer products than the
                // list holds, or none. Without a discount, both price strings come from
                // priceBefore and are equal. offers is always empty for external shops.
                it?.let { externalProduct ->
                    UiShopProduct(
                        productId = externalProduct.productId,
                        productName = externalProduct.productName,
                        productImageUrl = externalProduct.productImageUrl,
                        priceAfterDiscounted = if (externalProduct.hasDiscount)
                            externalProduct.priceAfter.formatPrice(currencyHelper, externalProduct.currency)
                        else externalProduct.priceBefore.formatPrice(currencyHelper, externalProduct.currency),
                        priceBeforeDiscounted = externalProduct.priceBefore.formatPrice(currencyHelper, externalProduct.currency),
                        hasDiscount = externalProduct.hasDiscount,
                        discountPercentage = externalProduct.discountPercentage,
                        productDescription = externalProduct.productDescription,
                        productDeepLink = externalProduct.productDeepLink,
                    )
                }
            },
            offers = emptyList(),
            storeDeepLink = data.storeDeepLink
        )
    }
    is Internal -> data.toUiRestaurant(
        formatPrice = { price, currency -> price.formatPrice(currencyHelper, currency) }
    )
}

/**
 * Each price uses the currency code passed with it, not one fixed currency, so products in one
 * list may show different currencies.
 */
private fun Double.formatPrice(
    currencyHelper: CurrencyHelper,
    currencyCode: String,
): String = getFormattedPriceUsingCurrencyCode(
    price = this,
    currencyCode = currencyCode,
    currencyHelper = currencyHelper,
)
