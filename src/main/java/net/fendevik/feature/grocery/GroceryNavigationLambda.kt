/*
 * Suspending callback that requests navigation to the grocery items screen for the category
 * selected in groceryState, and ignores the scope argument. It reads the categories and restaurant
 * values when invoked, passes them to onNavigate, and then reports completion through onNavigated.
 */
package net.fendevik.feature.grocery

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.feature.grocery.presentation.ui.core.manipulator.GroceryNavigationAction

class GroceryNavigationLambda(
    private val groceryState: GroceryStoreScreenState,
    private val onNavigate: (GroceryNavigationAction) -> Unit,
    private val onNavigated: (GroceryItemsNavigatedEvent) -> Unit,
    private val categories: MutableState<List<UIGroceryCategory>>,
    private val restaurant: State<UiRestaurant>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        groceryState.category?.let {
            // An empty category list returns before either callback runs, and so does a null
            // category.
            if (categories.value.isEmpty()) return
            onNavigate(
                GroceryNavigationAction.NavigateToGroceryItemsScreen(
                    store = restaurant.value,
                    selectedCategory = it,
                    mainCategoryList = categories.value,
                )
            )
            onNavigated(GroceryItemsNavigatedEvent)
        }
    }
}
