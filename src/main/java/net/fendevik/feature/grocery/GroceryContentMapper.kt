/*
 * Maps each search result item in order to a UIGroceryItem, formatting prices with the view
 * model's currency helper and the restaurant's currency.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.ui.presentation.data.UiRestaurant

internal suspend fun GroceryContentMapper(
    content: DomainGrocerySearchItemsResponse,
    viewModel: GroceryDetailsViewModel,
    restaurant: UiRestaurant,
): List<UIGroceryItem> = content.content
    .map { item ->
        item.toUiGroceryItem(
            viewModel.currencyHelper,
            currency = restaurant.currency,
        )
    }
