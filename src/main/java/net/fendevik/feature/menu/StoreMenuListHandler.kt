/*
 * Renders a store's menu screen in Compose: store info and coupons, a category tab bar, the menu
 * items and a footer, or an error or empty view in their place. StoreMenuListHandler picks one of
 * three branches from the state (error first, then missing menu or no categories, then the list)
 * and holds the UI state they share: layout mode, highlighted tab, a flag that pauses scroll
 * tracking and bottom sheet visibility. Tab taps from the bar or the bottom sheet go through one
 * callback from rememberOnCategorySelected, which moves the highlight, scrolls the list and logs
 * an event, while scrolling moves the highlight back through the header index map.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch

/**
 * Draws only when a menu exists but has no categories; with a null storeMenu it emits nothing, so
 * that case leaves the screen blank apart from the sheet composed by the caller.
 */
@Composable
fun EmptyMenuContent(
    categoryList: List<MenuCategory>,
    state: StoreMenuState,
    onMenuLayoutModeChanged: (Int) -> Unit,
    onCouponSelected: (UICoupon) -> Unit,
    onRetry: (() -> Unit)? = null,
) {
    if (state.storeMenu == null) {
        return
    }
    if (categoryList.isNotEmpty()) {
        return
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Past the early returns categoryList is empty, so the menu options flag passed here is
        // always false.
        StoreInfoAndCouponsSection(
            state.storeInfo,
            categoryList.isNotEmpty(),
            state.coupon,
            onMenuLayoutModeChanged,
            state.isNewCouponEnabled,
            state.storyVisited,
            onRetry,
            onCouponSelected
        )
        MenuListEmptyStateView()
    }
}

@Composable
fun StoreMenuListHandler(
    state: StoreMenuState,
    categoryList: List<MenuCategory>,
    menuScrollState: LazyListState,
    onStoreMenuEvent: (FavouriteEvent) -> Unit,
    onMenuItemClicked: (UiMenuListItem) -> Unit,
    onCouponSelected: (UICoupon) -> Unit,
    onRetry: (() -> Unit)? = null
) {
    // Layout mode index chosen by the toggle; it survives configuration changes, and index 0 is
    // reported as true in OnMenuViewToggleClicked.
    val selectedItem = rememberSaveable { mutableIntStateOf(0) }
    // Index of the highlighted category tab, written both by tab taps and by the scroll collector
    // below.
    val levitatingIndex = remember { mutableIntStateOf(0) }

    // Only MenuBaseMarker entries are kept, and this filtered list is what addMenuItems renders.
    val categories by rememberUpdatedState(state.storeMenu?.content?.menuItemsWithHeaders?.filterIsInstance<MenuBaseMarker>() ?: emptyList())
    // Maps a category index (key) to the list position of its header (value).
    val headersIndex by rememberUpdatedState(state.storeMenu?.content?.headerIndexMap ?: emptyMap())
    // derivedStateOf makes this composable re-read only when the first visible index changes, not
    // on every scroll offset.
    val firstVisibleIndex = remember { derivedStateOf { menuScrollState.firstVisibleItemIndex } }
    // True after a tab tap when the last category has at most three items; while true, scroll
    // updates leave the highlight alone, so the programmatic scroll does not replace the tapped
    // tab.
    val isLastCategoryMoreThanThree = rememberSaveable { mutableStateOf(false) }
    val isVisible = remember { mutableStateOf(false) }

    // A scroll started by the user lets the highlighted tab follow the scroll again
    LaunchedEffect(menuScrollState) {
        menuScrollState.interactionSource.interactions.collect { interaction ->
            if (interaction is DragInteraction.Start) {
                // Only a real drag clears the pause; the scroll launched by a tab tap emits no
                // DragInteraction.
                isLastCategoryMoreThanThree.value = false
            }
        }
    }

    // Keeps the highlighted category in sync with the header scrolled past last
    LaunchedEffect(menuScrollState) {
        snapshotFlow { menuScrollState.firstVisibleItemIndex }.collect { firstVisibleItemIndex ->
            if (!isLastCategoryMoreThanThree.value) {
                // Takes the last entry in map order whose header is at or above the top; e.g. with
                // {0→1, 1→5, 2→12} and index 7, entries 0 and 1 qualify and tab 1 is highlighted.
                headersIndex.entries
                    .lastOrNull { it.value <= firstVisibleItemIndex }
                    ?.let { levitatingIndex.intValue = it.key }
            }
        }
    }

    val onCategorySelected = rememberOnCategorySelected(
        categoryList,
        headersIndex,
        menuScrollState,
        onTabSelectedChange = { index ->
            levitatingIndex.intValue = index
            isLastCategoryMoreThanThree.value =
                (categoryList.lastOrNull()?.menuList ?: emptyList()).size <= 3
        },
        onStoreMenuEvent
    )

    // Once the first list item, which holds the inline tab bar, has scrolled off, a second
    // CategoriesHeader is composed outside the list.
    if (firstVisibleIndex.value > 0) {
        val selectedIndex = levitatingIndex.intValue
        CategoriesHeader(
            categoryList,
            selectedIndex,
            onCategorySelected,
            setCategoryBottomSheetVisible = {
                isVisible.value = it
            }
        )
    }

    // An error wins over every other branch, even when a menu is present.
    if (state.menuListError != null) {
        StoreMenuErrorScreen(
            categoryList = categoryList,
            couponsList = state.coupon,
            restaurant = state.storeInfo,
            isCouponsEnabled = state.isNewCouponEnabled,
            onCouponSelected = onCouponSelected,
            isFavourite = state.storyVisited,
            menuListError = state.menuListError,
            onMenuLayoutModeChanged = { index ->
                selectedItem.intValue = index
                onStoreMenuEvent(OnMenuViewToggleClicked(selectedItem.intValue == 0))
            },
            onRetry = {
                onStoreMenuEvent(MenuEvent.passBack)
            },
            onClose = onRetry
        )
    } else if (state.storeMenu == null || categoryList.isEmpty()) {
        EmptyMenuContent(
            categoryList,
            state,
            onMenuLayoutModeChanged = { index ->
                selectedItem.intValue = index
                onStoreMenuEvent(OnMenuViewToggleClicked(selectedItem.intValue == 0))
            },
            onCouponSelected,
            onRetry
        )
    } else {
        // In this branch categoryList is non-empty, so this resolves to Arrangement.Top.
        val bottomArrangement = if (categoryList.isNotEmpty()) Arrangement.Top else Arrangement.SpaceBetween
        val modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
        LazyColumn(
            modifier = modifier,
            state = menuScrollState,
            verticalArrangement = bottomArrangement,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                StoreInfoAndCouponsSection(
                    restaurant = state.storeInfo,
                    showMenuOptions = categoryList.isNotEmpty(),
                    coupons = state.coupon,
                    onMenuLayoutModeChanged = { index ->
                        selectedItem.intValue = index
                        onStoreMenuEvent(OnMenuViewToggleClicked(selectedItem.intValue == 0))
                    },
                    showCoupons = state.isNewCouponEnabled,
                    showDetails = state.storyVisited,
                    onStoreInfoClick = onRetry,
                    onCouponSelected = { onCouponSelected(it) },
                )
                CategoriesHeader(
                    categoryList,
                    levitatingIndex.intValue,
                    onCategorySelected,
                    setCategoryBottomSheetVisible = {
                        isVisible.value = it
                    }
                )
            }

            if (categoryList.isNotEmpty()) {
                // The layout mode index is passed as itemWidth, so switching the toggle redraws
                // the items in the other layout.
                addMenuItems(
                    menuItemsWithHeaders = categories,
                    itemWidth = selectedItem.intValue,
                    isOpen = state.isStoreAndItemAvailable,
                    onMenuItemClicked = onMenuItemClicked
                )
            }
            item {
                // The footer is always the last list item, after all menu entries.
                menuListFooter()
            }
        }

    }

    // Composed in every branch, so the sheet can open from either tab bar; picking a name runs the
    // same callback as a tab tap.
    CategoryBottomSheet(
        isVisible.value,
        onDismiss = {
            isVisible.value = false
        },
        categoryList = categoryList.map { it.categoryName },
        onCategorySelected = onCategorySelected
    )
}

/**
 * Builds the tap handler for a category index, which must lie within categoryList or the lookup
 * throws after the highlight has already been updated.
 */
@Composable
fun rememberOnCategorySelected(
    categoryList: List<MenuCategory>,
    headerIndexMap: Map<Int, Int>,
    menuScrollState: LazyListState,
    onTabSelectedChange: (Int) -> Unit,
    onStoreMenuEvent: (FavouriteEvent) -> Unit
): (Int) -> Unit {
    val coroutineScope = rememberCoroutineScope()

    // onTabSelectedChange and onStoreMenuEvent are not keys, so the lambda keeps the versions
    // captured when the keys last changed.
    return remember(categoryList, headerIndexMap, coroutineScope, menuScrollState) {
        { selectedIndex ->
            onTabSelectedChange(selectedIndex)
            val selectedCategory = categoryList[selectedIndex]

            // The scroll runs in the composition's scope and is cancelled if this composable
            // leaves; launch returns at once, so the log event below fires before the scroll ends.
            coroutineScope.launch {
                ScrollToItemEffect(menuScrollState, headerIndexMap, selectedIndex)
            }

            onStoreMenuEvent(
                LogCategoryItemSelected(
                    selectedCategory.categoryId,
                    selectedCategory.categoryName,
                    selectedIndex
                )
            )
        }
    }
}
