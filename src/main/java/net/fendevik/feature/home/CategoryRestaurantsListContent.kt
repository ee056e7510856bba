/*
 * Lays out the category restaurant list screen. A box, padded only below the top content inset,
 * holds the restaurant list driven by the screen state and paging items. While the shared
 * visibility flag is true, a category bottom sheet is drawn above the list. Choosing a category
 * hides the sheet and forwards a category search to the caller.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.feature.home.presentation.data.RestaurantsListNavigationAction

/**
 * The caller owns the visibility flag, so the sheet can be opened from outside and closed here;
 * the given modifier goes to the list, not to the outer box.
 */
internal class CategoryRestaurantsListContent(
    private val modifier: Modifier,
    private val state: RestaurantsListScreenState,
    private val pagingItems: LazyPagingItems<UiRestaurant>,
    private val onCategorySelected: (SearchRestaurantsByCategory) -> Unit,
    private val onItemClick: (HomeCommand) -> Unit,
    private val onNavigationAction: (RestaurantsListNavigationAction) -> Unit,
    private val onBackClick: () -> Unit,
    private val isCategorySheetVisible: MutableState<Boolean>
) {

    @Composable
    fun Content(contentPadding: PaddingValues) = with(state ) {
        Box(
            modifier = Modifier
                .background(color = EvolvTheme.colors.surface.primary.default)
                .padding(top = contentPadding.calculateTopPadding()),
            contentAlignment = Alignment.TopStart
        ) {

            HandleRestaurantsListState(
                modifier = modifier,
                state = state,
                items = pagingItems,
                onRestaurantAction = onItemClick,
                onNavigationReaction = onNavigationAction,
                onBackClick = onBackClick
            )

            if (isCategorySheetVisible.value) {
                    // Null entries are dropped before the sheet is shown. A null selection only
                    // closes the sheet without starting a search, and the callback always returns
                    // true.
                    CategoryBottomSheet(
                        categories = state.categoriesList.filterNotNull(),
                        onCategorySelected = { category ->
                            isCategorySheetVisible.value = false
                            category?.let {
                                onCategorySelected(SearchRestaurantsByCategory(category.id))
                            }
                            true
                        },
                    )
            }
        }
    }
}
