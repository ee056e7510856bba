package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.isNull
import net.fendevik.feature.grocery.presentation.ui.core.manipulator.GroceryNavigationAction

/**
 * A composable content lambda taking the scaffold's inner padding. It reads and writes state
 * holders owned by the caller, so changes made here show up in the caller's state.
 */
class GroceryItemsContent(
    val modifier: Modifier,
    val uiState: GroceryItemsScreenState,
    val onEvent: (GroceryEffectMarker) -> Unit,
    val onNavigate: (GroceryNavigationAction) -> Unit,
    val selectedIndex: MutableIntState,
    val categoryFilter: MutableState<Boolean>,
    val categoryIndexMap: State<Map<Int, Int>>,
    val scope: CoroutineScope,
    val gridState: LazyGridState,
    val items: MutableState<List<UISubCategory>>,
    val searchQuery: MutableState<String>,
    val isSheetVisible: MutableState<Boolean>,
    val isSearchVisible: MutableState<Boolean>,
    val pendingQuery: MutableState<String>
) : @Composable ((PaddingValues) -> Unit) {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {


        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An empty subcategory list shows only the empty state. The tabs and grid are not
                // composed.
                if (items.value.isNotEmpty()) {
                    // Tabs appear only when there are at least two subcategories. A single one
                    // gets the grid alone.
                    if (items.value.size > 1) {
                        // Reads items.value when a tab is tapped, not when this lambda is created,
                        // so the current list is used even though items is not a remember key.
                        SubCategoryTabs(
                            items = items.value,
                            selectedIndex = selectedIndex.intValue,
                            onSelect = remember(
                                selectedIndex,
                                categoryFilter,
                                categoryIndexMap,
                                scope,
                                gridState
                            ) {
                                { index ->
                                    selectedIndex.intValue = index
                                    // Counts the products in the last subcategory. A missing list
                                    // or product list counts as 0.
                                    val activeFilter =
                                        items.value.lastOrNull()?.productList?.size ?: 0
                                    run {
                                        // Filter mode turns on when that count is 3 or fewer, so
                                        // an empty or missing list also turns it on.
                                        categoryFilter.value = activeFilter <= 3
                                        // Scroll to the selected category section
                                        val targetIndex = categoryIndexMap.value[index] ?: 0
                                        // An index with no entry in categoryIndexMap scrolls to
                                        // grid item 0.
                                        scope.launch {
                                            net.fendevik.feature.grocery.ScrollToGridItem(targetIndex)
                                        }
                                    }
                                }
                            }
                        )
                    }
                    // Main items grid
                   val lList= uiState.mainCategoryContent?.subCategoryGridItems
                  // A missing main category or grid list is passed as an empty list.
                  GroceryItemsList(
                      lList?: listOf(),
                      uiState.isStoreAndItemAvailable,
                      uiState.isRestrictedItemEnabled,uiState.isItemPreparationTimeEnabled,
                      listState = gridState,
                      remember(onEvent) { { event -> onEvent(event) } },
                      remember { { item -> searchQuery.value = item.itemId } },uiState.isAgeConfirmed
                  )
                } else {
                    // Show empty state
                    EmptyListStateView()
                }
            }


            // Category bottom sheet
            CategoryBottomSheetContent(
                isVisible = isSheetVisible.value,
                onDismiss = remember {
                    { isSheetVisible.value = false }
                },
                categories = uiState.mainCategoryList ?: listOf(),
                onCategorySelect = remember(onEvent) {
                    { category ->
                        isSheetVisible.value = false
                        // Hides the sheet before sending the event, so it closes whatever the
                        // handler does.
                        onEvent(AttributeGroupItem(category))
                    }
                }
            )

            // Search sheet
            menuItemsSearchSheet(
                isVisible = isSearchVisible.value,
                isLoading=uiState.isSearchLoading,
                isSearching =uiState.isSearching,
                isRestrictedItemEnabled=uiState.isRestrictedItemEnabled,
                isAgeConfirmed = uiState.isAgeConfirmed,
                isStoreOpen=uiState.isStoreAndItemAvailable,isItemPreparationTimeEnabled = uiState.isItemPreparationTimeEnabled,
                labelNameList =uiState.searchGroceryList ?: listOf(),
                onQueryChange = remember(onEvent) {
                    { query ->
                        pendingQuery.value = query
                        // Keeps the typed query so closing the details screen can run the search
                        // again.
                        onEvent(SearchQueryChangedAction(query))
                    }
                },
                onCancel = remember(onEvent) { {
                    isSearchVisible.value = false
                    // Sends an empty query to clear the search results when the sheet is
                    // cancelled.
                    onEvent(SearchQueryChangedAction(""))
                } },
                onItemClicked = remember {
                    {  searchQuery.value=it.itemId }
                },
                onItemClick =  remember(onEvent) {
                    { item -> onEvent(GroceryItemActionWrapper(item)) }
                },
                onTextSuggestionClick = remember(onEvent) {
                    { suggestion ->
                        onEvent(ItemIdAction2(suggestion))
                    }
                },
                onRemoveItem = remember(onEvent) {
                    { suggestion ->
                        onEvent(RemoveCartItemAction2(suggestion))
                    }
                },
                onCartClick = remember(onEvent) { { onEvent(CartOpened) } }
            )


            // Any non-blank itemId opens the details screen. If storeInfo is null, return@Box ends
            // the Box content here, so neither the details screen nor the cart button is composed.
            if (searchQuery.value.isNotBlank()) {
            menuItemDetailsScreen(
                isVisible = searchQuery.value.isNotBlank(),
                query = searchQuery.value,
                restaurant =uiState.storeInfo?.toDomainCartRestaurant()?:return@Box ,
                currency =uiState.storeInfo.currency,
                isStoreOpen = uiState.isStoreAndItemAvailable,
                itemID = null,
                onCancel = remember(onEvent) {
                    {  searchQuery.value=""
                          // Clears the selected item, then sends the last typed query again so the
                          // search sheet shows its earlier results.
                          onEvent(  SearchQueryChangedAction(pendingQuery.value))  }
                }
            )
            }

         // The store counts as open only while uiState.error is null.
         CartButtonSection(
             cartButtonData =uiState. cartButtonData,
             isUserLoggedIn = uiState.isUserLoggedIn,
             isStoreOpen =uiState. error.isNull(),
             onNavigateToCart =   remember(uiState,onNavigate) {
               {
                 // Handle cart navigation
                 uiState.storeInfo?.let {storeInfo->
                   onNavigate(GroceryNavigationAction.NavigateToCartScreen(storeInfo))
                 }
               }
             },
             onLoginRequired =  remember(onNavigate) {
               {
                 onNavigate(GroceryNavigationAction.NavigateToLoginScreen)
               }
             },
             onRefresh =   remember(onEvent) {
               {
                 onEvent(RefreshEvent)
               }
             },
             modifier = Modifier.align(Alignment.BottomCenter)
         )


        }
    }
}
