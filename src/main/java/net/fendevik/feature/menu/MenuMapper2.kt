package net.fendevik.feature.menu

import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

/**
 * Null allergens, nutrition facts or tag types become empty lists. Tags are sorted by
 * MenuItemTagComparator. originalPrice is passed through toLong for the raw field, and both prices
 * are also formatted with the currency code.
 */
fun DomainMenuListItem.toMenuUiModel(
    currencyHelper: CurrencyHelper,
    currency: String,
): UiMenuListItem = UiMenuListItem(
    id = itemId,
    name = itemName,
    description = description,
    price = price,
    originalPrice = originalPrice.toLong(),
    haveDiscount = haveValidDiscount,
    image = image,
    addOns = tags.map { ExtraTag(tagId = it.id, title = it.name) },
    calories = metadataHolder.run {
        UICalories(
            calories,
            burnRateInMinutes
        )
    },
    sizes = allergens.orEmpty().map { NameHolder(name = it.name) },
    ingredients = nutritionFacts.orEmpty().map { NamedQuantity(it.name, it.value, it.unit) },
    tags = tagTypes.orEmpty().map { it.toUITag() }.sortedWith(MenuItemTagComparator()),
    originalPriceWithCurrency = originalPrice.getFormattedPriceUsingCurrencyCode(
        currencyHelper,
        currency,
    ),
    discountPriceWithCurrency = price.getFormattedPriceUsingCurrencyCode(currencyHelper, currency),
    preparationTime = preparationTimeInMinutes,
)

/**
 * The icon stays null when the tag has no icon or when no TagIcon entry has a matching value.
 */
private fun MenuTag2.toUITag(): MenuItemTag = MenuItemTag(
    text = name,
    color = ColorResolver.fromValue(tagColor.value),
    icon = icon?.let { badge ->
        TagIcon.entries.firstOrNull {
            it.value == badge.value
        }
    },
)

/**
 * Network errors are split by status code. Connection loss and timeout errors map to their own
 * types. Any other throwable becomes GeneralError, carrying it only if it is a FendevikError and
 * null otherwise.
 */
fun Throwable.toMenuError(): MenuException = when (this) {
    is FendevikError.Network -> {
        // For example, 404 gives NetworkError, 0 gives EmptyListError, 500 gives ServerError, and
        // 503 falls through to NetworkError.
        when (statusCode) {
            in 400..404 -> MenuException.NetworkError(
                this
            )

            0 -> MenuException.EmptyListError.INSTANCE
            500 -> MenuException.ServerError.INSTANCE
            else -> MenuException.NetworkError(this)
        }
    }

    is FendevikError.InternetConnection -> MenuException.NoInternetError.INSTANCE
    is FendevikError.Timeout -> MenuException.ServerError.INSTANCE
    else -> MenuException.GeneralError(this as? FendevikError)
}
