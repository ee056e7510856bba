/*
 * Renders a grocery screen body in the slot given its padding: sub-category tabs over a product
 * grid, a category sheet, a search sheet, an item details sheet and a bottom cart button. The
 * class is a composable function object built with screen state, callbacks and hoisted
 * MutableState holders, and invoke reads those holders so writes from child callbacks recompose
 * it. Clicking a product in the grid or in search writes its id to searchQuery, which opens the
 * details sheet. Dismissing that sheet clears the id and replays pendingQuery through onEvent.
 * Selecting a tab updates selectedIndex and scrolls gridState to the section start taken from
 * categoryIndexMap.
 */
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
 * Holds no state of its own; every mutable value lives in the passed holders, so the caller owns
 * them and sees every change made here.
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
    /**
     * Called with the padding from the enclosing layout; child lambdas are wrapped in remember so
     * they are rebuilt only when their keys change, and the unkeyed ones still see current values
     * because they read MutableState at call time.
     */
    @Composable
    override fun invoke(innerPadding: PaddingValues) {


        // The Box stacks the sheets and the cart button over the list column, and the button is
        // aligned to the bottom centre inside it.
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
                // An empty sub-category list shows the empty state instead of tabs and grid, even
                // if mainCategoryContent has grid items.
                if (items.value.isNotEmpty()) {
                    // Tabs appear only for two or more sub-categories; with exactly one, only the
                    // grid is shown.
                    if (items.value.size > 1) {
                        SubCategoryTabs(
                            subCategoryList = items.value,
                            selectedIndex = selectedIndex.intValue,
                            onSubCategorySelected = remember(
                                selectedIndex,
                                categoryFilter,
                                categoryIndexMap,
                                scope,
                                gridState
                            ) {
                                { index ->
                                    selectedIndex.intValue = index
                                    // Counts products in the last sub-category of the list,
                                    // whatever tab was picked; a null product list counts as 0.
                                    val activeFilter =
                                        items.value.lastOrNull()?.productList?.size ?: 0
                                    run {
                                        // For example, 3 products give true and 4 give false; an
                                        // empty or null list (0) gives true.
                                        categoryFilter.value = activeFilter <= 3
                                        // Scroll to the selected category section
                                        val targetIndex = categoryIndexMap.value[index] ?: 0
                                        // An index missing from categoryIndexMap scrolls to item
                                        // 0, the top of the grid.
                                        scope.launch {
                                            net.fendevik.feature.grocery.ScrollToGridItem(gridState, targetIndex)(this)
                                        }
                                    }
                                }
                            }
                        )
                    }
                    // Main items grid
                   val lList= uiState.mainCategoryContent?.subCategoryGridItems
                  // Null grid content becomes an empty grid; a product click stores its id in
                  // searchQuery, which opens the details sheet.
                  GroceryItemsList(
                      lList?: listOf(),
                      uiState.isItemPreparationTimeEnabled,
                      uiState.isStoreAndItemAvailable,uiState.isRestrictedItemEnabled,
                      gridState,
                      remember(onEvent) { { event -> onEvent(event) } },
                      remember { { item -> searchQuery.value = item.getItemId() } },uiState.isAgeConfirmed
                  )
                } else {
                    // Show empty state
                    EmptyListStateView()
                }
            }


            // Category bottom sheet
            CategoryBottomSheet(
                isVisible = isSheetVisible.value,
                onDismiss = remember {
                    { isSheetVisible.value = false }
                },
                categoryList = uiState.mainCategoryList ?: listOf(),
                onCategorySelected = remember(onEvent) {
                    { category ->
                        isSheetVisible.value = false
                        // The sheet is closed first, then the chosen category is sent to load its
                        // items.
                        onEvent(GetGroceryItemsScreen(category))
                    }
                }
            )

            // Search sheet
            MenuItemsSearchSheet(
                isVisible = isSearchVisible.value,
                isLoading=uiState.isSearchLoading,
                showImages =uiState.isSearching,
                showDiscounts=uiState.isRestrictedItemEnabled,
                showBadges = uiState.isAgeConfirmed,
                isDisabled=uiState.isStoreAndItemAvailable,showPrices = uiState.isItemPreparationTimeEnabled,
                searchMenuList =uiState.searchGroceryList?.filterIsInstance<UIGroceryItem>() ?: listOf(),
                onSearchQueryChange = remember(onEvent) {
                    { query ->
                        pendingQuery.value = query
                        // The typed query is kept in pendingQuery so it can be sent again when the
                        // details sheet closes.
                        onEvent(SearchQueryChanged(query))
                    }
                },
                onDismissRequest = remember(onEvent) { {
                    // Closing search hides the sheet and sends an empty query, while pendingQuery
                    // keeps the last typed text.
                    isSearchVisible.value = false
                    onEvent(SearchQueryChanged(""))
                } },
                onGroceryItemClicked = remember {
                    {  searchQuery.value=it.getItemId() }
                },
                onItemSubmit =  remember(onEvent) {
                    { item -> onEvent(GroceryItemActionWrapper(item)) }
                },
                onAddClick = remember(onEvent) {
                    { suggestion ->
                        onEvent(DecreaseCartItemEffect(suggestion.getItemId()))
                    }
                },
                onRemoveClick = remember(onEvent) {
                    { suggestion ->
                        onEvent(RemoveCartItemEffect(suggestion.getItemId()))
                    }
                },
                onDismiss = remember(onEvent) { { onEvent(CartOpened) } }
            )


            // With a null storeInfo, the elvis on restaurant returns from the Box lambda, so
            // neither the details sheet nor the cart button is composed in that pass.
            if (searchQuery.value.isNotBlank()) {
            MenuItemDetailsScreen(
                isVisible = searchQuery.value.isNotBlank(),
                productId = searchQuery.value,
                restaurant =uiState.storeInfo?.toDomainCartRestaurant()?:return@Box ,
                currency =uiState.storeInfo.currency,
                isExpanded = uiState.isStoreAndItemAvailable,
                onDismiss = remember(onEvent) {
                    {  searchQuery.value=""
                          // Clearing the id hides the sheet, and resending pendingQuery restores
                          // results for the last typed query.
                          onEvent(  SearchQueryChanged(pendingQuery.value))  }
                }
            )
            }

         // The button is enabled only while uiState.error passes isNull(); cart navigation is
         // keyed on the whole uiState and does nothing when storeInfo is null.
         CartButtonSection(
             cartSummary =uiState. cartButtonData,
             hasItems = uiState.isUserLoggedIn,
             isEnabled =uiState. error.isNull(),
             onNavigateToCart =   remember(uiState,onNavigate) {
               {
                 // Handle cart navigation
                 uiState.storeInfo?.let {storeInfo->
                   onNavigate(GroceryNavigationAction.NavigateToCartScreen(storeInfo))
                 }
               }
             },
             onNavigateToLogin =  remember(onNavigate) {
               {
                 // Login navigation carries no data, so its lambda depends only on onNavigate.
                 onNavigate(GroceryNavigationAction.NavigateToLoginScreen)
               }
             },
             onLogCartOpened =   remember(onEvent) {
               {
                 // The cart-opened callback sends RefreshEvent, not CartOpened, through onEvent.
                 onEvent(RefreshEvent)
               }
             },
             modifier = Modifier.align(Alignment.BottomCenter)
         )


        }
    }
}
