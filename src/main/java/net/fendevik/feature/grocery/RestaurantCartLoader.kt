package net.fendevik.feature.grocery

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import net.fendevik.core.ui.presentation.data.UiRestaurant

internal class RestaurantCartLoader(
    private val viewModel: GroceryDetailsViewModel,
    private val restaurant: UiRestaurant
) {
    /**
     * Suspends for as long as the repository flow emits, so it returns only if that flow
     * completes. Every emission replaces the categories.
     */
    suspend fun load() {
        viewModel.cartRepository.getRestaurantCartItems(
            restaurant.id.toString(),
            restaurant.branchId.toString()
        ).map { items -> retrieveCategories(items) }
            .flowOn(viewModel.dispatcher)
            .collect(::reflectState)
    }

    private fun retrieveCategories(items: List<CartItem>): List<Category> {
        // Cart items with a sellingQuantity of zero or below are dropped before grouping, so they
        // never reach any category.
        val items = items.filter { it.sellingQuantity > 0 }.map { it.toMenuItem() }
        // One category is made per distinct subCategory, in order of first appearance. For
        // subcategories [A, null, A], this gives A with two items, then a null group named after
        // platformBranchTypeName.
        return items.map { it.subCategory }.distinct().map { categoryName ->
            val menuItems = items.filter { menuItem -> menuItem.subCategory == categoryName }
            Category(
                name = categoryName ?: restaurant.platformBranchTypeName ?: "",
                products = menuItems.toImmutableList()
            )
        }
    }

    private fun reflectState(categories: List<Category>) {
        // The update is atomic and changes only categories and status. Every other field of the
        // view state is kept.
        viewModel.viewStateReducer.update {
            it.copy(
                categories = categories.toImmutableList(),
                status = ViewState.Success
            )
        }
    }
}
