package net.fendevik.feature.menu

import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

fun MenuItem2.toMenuUiModel(
    currencyHelper: CurrencyHelper,
    currency: String,
): MenuItem = MenuItem(
    id = itemId,
    name = itemName,
    description = description,
    originalPrice = originalPrice,
    haveDiscount = haveValidDiscount,
    placeholderImageUrl = image,
    addOnsTags = tags.map { ExtraTag(tagId = it.id, title = it.name) },
    calories = metadataHolder.run {
        UICalories(
            count = calories,
            caloriesBurnInMinutes = burnRateInMinutes
        )
    },
    sizes = tagTypes.map { NameHolder(name = it.name) },
    ingredients = allergens.map { NamedQuantity(it.name, it.quantity, it.unit) },
    tagList = nutritionFacts.map { it.toUITag() }.sortedWith(MenuItemTagComparator()),
    formattedOriginalPrice = getFormattedPriceUsingCurrencyCode(
        originalPrice,
        currencyHelper,
        currency,
    ),
    formattedPrice = getFormattedPriceUsingCurrencyCode(price, currencyHelper, currency),
    preparationTime = preparationTimeInMinutes,
)

private fun NutritionFact.toUITag(): MenuItemTag = MenuItemTag(
    text = name,
    color = ColorResolver.fromValue(tagColor.value),
    icon = badge?.let { badge ->
        TagIcon.entries.firstOrNull {
            // Icon stays null when there is no badge or no TagIcon entry has the badge's value.
            it.value == badge.value
        }
    },
)

fun Throwable.toMenuError(): MenuException = when (this) {
    is FendevikError.Network -> {
        // Range 400..404 is checked before the other branches. Any other status except 0 and 500
        // also becomes NetworkError.
        when (statusCode) {
            in 400..404 -> MenuException.NetworkError(
                fendevikError = this
            )

            // A status code of 0 is reported as an empty list, not as a network failure.
            0 -> MenuException.EmptyListError
            500 -> MenuException.ServerError
            else -> MenuException.NetworkError(fendevikError = this)
        }
    }

    is FendevikError.InternetConnection -> MenuException.NoInternetError
    is FendevikError.Timeout -> MenuException.ServerError
    else -> MenuException.GeneralError(fendevikError = this as? FendevikError)
}
