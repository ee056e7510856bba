/*
 * Converts domain home and collection data into UI models, formatting every price through
 * CurrencyHelper with the currency code supplied alongside it.
 */
package net.fendevik.feature.home

import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.core.ui.presentation.mapper.toUiRestaurant
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import kotlin.text.removePrefix

fun DomainPartnerWithMenuCategories.toGroceryHome(currencyHelper: CurrencyHelper): PartnerWithMenuCategories? {
    // A missing partner makes the whole result null, while missing categories become an empty list
    // and a missing partner name an empty string.
    val partner = partner ?: return null

    return PartnerWithMenuCategories(
        categories = categories.orEmpty().map {
            UIGroceryCategory(
                categoryId = it.categoryId,
                categoryIndex = it.categoryIndex,
                categoryName = it.categoryName,
                image = it.image
            )
        },
        partner = partner.toUiRestaurant { price, currency ->
            formatPriceWithCurrency(currencyHelper, price, currency)
        },
        partnerName = partnerName.orEmpty(),
    )
}

private fun formatPriceWithCurrency(currencyHelper: CurrencyHelper, price: Double, currencyCode: String) =
    price.getFormattedPriceUsingCurrencyCode(currencyHelper, currencyCode)


fun CollectionDetails.toRestaurantSection(
    currencyHelper: CurrencyHelper,
): UiItemCollectionDetails {

    return UiItemCollectionDetails(
        backgroundColor = parseHexColor(backgroundColor.removePrefix("#")),
        headerImage = headerImage,
        headerTitle = headerTitle,
        items = ArrayList(items.mapNotNull { item ->
            if (item.menuItems.isEmpty()) return@mapNotNull null
            // The lambda formats each price in that item's own currency code rather than one fixed
            // currency.
            item.toUiRestaurant { price, currencyCode ->
                formatPriceUsingCode(currencyHelper, price, currencyCode)
            }            }),
    )
}

private fun formatPriceUsingCode(currencyHelper: CurrencyHelper, price: Double, currencyCode: String) =
    price.getFormattedPriceUsingCurrencyCode(currencyHelper, currencyCode)
