/*
 * Builds the grocery search screen: a row with a back button and a search bar, then either a
 * loading shimmer or the results grid, plus a no-results notice. The caller owns the state. Typing
 * writes into searchText and calls onSearchFn. The results arrive back as itemsList, and isLoading
 * picks between shimmer and grid. selectedItem and isSheetOpen are handed to the grid, so it can
 * change them for the caller.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.buttons.iconButton.IconButton
import com.fendevik.evolv.components.buttons.iconButton.IconButtonProperties
import com.fendevik.evolv.components.search.SearchBar
import com.fendevik.evolv.components.search.SearchProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun MenuItemsSearchContent(
    showPricesRequested: Boolean,
    itemsList: List<UIGroceryItem>,
    showImagesRequested: Boolean,
    onClose: (() -> Unit)?,
    onFocusRequest: FocusRequester,
    onSearchFn: (String) -> Unit,
    searchText: MutableState<String>,
    isLoading: Boolean,
    isDisabled: Boolean,
    showDiscounts: Boolean,
    showBadges: Boolean,
    onAddToCartFn: ((UIGroceryItem) -> Unit)?,
    onGroceryItemClickFn: (UIGroceryItem) -> Unit,
    onAddClick: ((UIGroceryItem) -> Unit)?,
    onRemoveClick: ((UIGroceryItem) -> Unit)?,
    selectedItem: MutableState<UIGroceryItem?>,
    isSheetOpen: MutableState<Boolean>
) {
    // Both the grid and the no-results check read this one list, so they always agree on whether
    // there are results.
    val searchResults = itemsList
    // This is the caller's own MutableState, not a copy, so a write here from the search bar also
    // changes the caller's searchText.
    val searchQuery = searchText
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(EvolvTheme.colors.surface.primary.default),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(end = EvolvTheme.spacing.cat)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onClose may be null. The button then stays enabled but a tap does nothing.
            IconButton(
                painterResource(id = R.drawable.ic_back),
                onClick = { onClose?.invoke() },
                style = IconButtonProperties.Style.Tertiary,
                isEnabled = true,
                size = IconButtonProperties.Size.Small
            )
            // The query is written into searchQuery before the caller is told, so the shown text
            // updates whatever onSearchFn does. The focusRequester lets the caller focus
            // this bar.
            SearchBar(
                value = searchQuery.value,
                onValueChange = { query ->
                    searchQuery.value = query
                    onSearchFn(query)
                },
                placeholder = stringResource(R.string.search_menu),
                leadingIcon = null,
                enabled = true,
                style = SearchProperties.Style.Default,
                size = SearchProperties.Size.Small,
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(elevation = 3.dp, shape = EvolvTheme.shapes.sun)
                    .focusRequester(onFocusRequest)
            )
        }

        when {
            // Loading wins over everything else, so the grid and the no-results view both stay
            // hidden while a search is in flight, even if old results exist.
            isLoading -> {
                GroceryItemShimmerGrid()
            }

            else -> {
                // The grid animates out when the list becomes empty. Because of that, it never
                // shows at the same time as the no-results view below.
                AnimatedVisibility(
                    visible = searchResults.isNotEmpty()
                ) {
                    // Taps are mapped back to items with firstOrNull. An id that is no longer in
                    // searchResults does nothing, and a duplicated id picks the first match. The
                    // add, remove and item-click handlers may each be null; a tap then does
                    // nothing.
                    GroceryItemsGrid(
                        items = searchResults,
                        isEnabled = showPricesRequested,
                        isVisible = showImagesRequested,
                        isAvailable = showDiscounts,
                        isInStock = showBadges,
                        onItemClick = onAddToCartFn,
                        onAddClick = { item -> onAddClick?.invoke(item) },
                        // The grid's remove and select actions hand on the item id only.
                        onRemoveClick = { id -> searchResults.firstOrNull { it.getItemId() == id }?.let { onRemoveClick?.invoke(it) } },
                        onSelect = { id -> searchResults.firstOrNull { it.getItemId() == id }?.let(onGroceryItemClickFn) },
                        expanded = selectedItem,
                        quantity = isSheetOpen,
                    )(this)
                }
                // All three conditions must hold. With query "milk", zero results and isDisabled
                // false, the notice shows. With an empty query and zero results, nothing shows
                // below the bar. With isDisabled true, the notice is suppressed whatever the query
                // is.
                if (!isDisabled && searchResults.isEmpty() && searchQuery.value.isNotEmpty()) {
                    NoResultsView(searchQuery = searchQuery.value)
                }
            }
        }
    }
}
