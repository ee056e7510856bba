/*
 * Loads search results for one store and query and writes each emitted result into the owner's UI
 * state. The repository flow is keyed by store id, branch id and search text. Before the first
 * value the owner's favourite state is reset, and errors go to itemError. Each result replaces the
 * grocery and restaurant lists with empty ones and fills the search data.
 */
package net.fendevik.feature.grocery

import java.util.Locale
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.ui.presentation.data.UiRestaurant

internal class SearchGroceryItemsCoroutine(
    private val owner: GroceryDetailsViewModel,
    private val restaurant: UiRestaurant,
    private val searchText: String
) {
    suspend fun load() {
        owner.grocerySearchItemsRepository.observeGroceryItems(
            restaurant.id,
            restaurant.branchId,
            searchText
        )
            .onStart { owner.resetFavouriteState() }
            .catchError {
                // The error map is rebuilt with a single grocery_data entry each time, so earlier
                // errors are dropped.
                owner.uiState.update { state -> state.copy(itemError = mutableMapOf("grocery_data" to it)) }
            }
            .collect { result ->
                owner.uiState.update { state ->
                    state.copy(
                        searchFilteredGroceryItems = if(Locale.getDefault().language == "ar"){
                            // The default locale is read at each emission: "ar" picks the Arabic
                            // list and any other language the English one, each sorted by name.
                            result.arabicGroceryItems.sortedBy {
                                it.name
                            }
                        }else{
                            result.englishGroceryItems.sortedBy {
                                it.name
                            }
                        },
                        groceryItems = emptyList(),
                        searchGroceryList = result.searchedGroceryItems,
                        restaurantItems = emptyList(),
                        categoryList = result.categories,
                        isAllItemsEmpty = false,
                        isAllCategoriesEmpty = false,
                        isFavoriteEnabled = true,
                        isSearchEnabled = true,
                        isVegEnabled = result.isVegFilterEnabled,
                        displayRestaurantInfo = result.displayRestaurantInfo,
                        isInfoFilterEnabled = result.isInfoFilterEnabled,
                        isTagFilterEnabled = result.isTagFilterEnabled
                    )
                }
            }
    }
}
