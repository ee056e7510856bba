/*
 * Closed set of navigation requests that grocery screens raise for a handler to act on. Each
 * subclass carries only the data its destination needs, such as ids, a restaurant, or a chosen
 * category.
 */
package net.fendevik.feature.grocery.presentation.ui.core.manipulator

import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.core.ui.presentation.data.UiRestaurant

sealed class GroceryNavigationAction {

    data class NavigateToBitesScreen(val storeId: String, val branchId: String) :
        GroceryNavigationAction()

    data class NavigateToCartScreen(val restaurant: UiRestaurant) : GroceryNavigationAction()

    data object NavigateToLoginScreen : GroceryNavigationAction()

    /**
     * The flag tells the handler whether favourites should be reloaded after going back.
     */
    data class NavigateBack(val refreshFavourites : Boolean) : GroceryNavigationAction()

    data class NavigateToGroceryItemsScreen(
        val store : UiRestaurant,
        val selectedCategory: UIGroceryCategory,
        val mainCategoryList: List<UIGroceryCategory>,
    ) : GroceryNavigationAction()
}
