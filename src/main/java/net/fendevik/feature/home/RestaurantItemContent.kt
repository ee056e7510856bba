/*
 * Lazy-list item renderer that takes the restaurant at the given index and draws it with
 * itemCollectionItem, passing the click and action callbacks straight through.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import net.fendevik.core.ui.presentation.data.UiRestaurant

class RestaurantItemContent(
    private val restaurants: List<UiRestaurant>,
    private val uiState: State<ItemCollectionState>,
    private val onRestaurantClick: (UiRestaurant) -> Unit,
    private val onItemAction: (Any) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = restaurants[index]
        // Reading the State value inside the composable makes the item recompose when the discount
        // flag changes.
        val isItemDiscountEnabled = uiState.value.isItemDiscountEnabled

        itemCollectionItem(
            item = item,
            onRestaurantClick = onRestaurantClick,
            isItemDiscountEnabled = isItemDiscountEnabled,
            onItemAction = onItemAction
        )
    }
}
