/*
 * Renders a grocery store's category area in one of several layouts, chosen from the error, the
 * category list, the visibility flag and the loading flag. With an error, GroceryCategoriesList
 * shows the error screen. With one visible category after loading, it shows the store info section
 * and a single-category screen that takes the categories and restaurant as JSON text. With several
 * categories, or when isVisible is false, it shows a three-column lazy grid that has a full-width
 * store info header followed by one GroceryCategoryItem card per category. With an empty list, it
 * shows the store info section and then either a shimmer grid or an empty-state view. The caller's
 * menuScrollState is shared by the grid and its header item.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.feature.grocery.presentation.ui.core.manipulator.GroceryNavigationAction
import net.fendevik.core.ui.presentation.data.UiRestaurant
import timber.log.Timber

/*
*
* Main composable function - orchestrates different states
*/
@Composable fun GroceryCategoriesList(
    groceryCategories: List<UIGroceryCategory>,
    restaurant: UiRestaurant?,
    couponsList: UiCouponsList?,
    isLoading: Boolean,
    menuScrollState: LazyGridState,
    error: FendevikError?,
    onCouponSelected: (Coupon) -> Unit,
    onCategoryClicked: (UIGroceryCategory) -> Unit,
    onGroceryCategoriesEvent: (GroceryCategoriesEvent) -> Unit,
    isCouponsVisible: Boolean,
    isSearchVisible: Boolean?,
    isVisible: Boolean,
    onRetry: (() -> Unit)? = null,
    navigationAction: (GroceryNavigationAction) -> Unit,

    ) {

    // Derived states keyed on the category list
    val isSingleCategoryVisible by remember(groceryCategories, isVisible) {
        // The remember keys, not derivedStateOf, refresh this value, because it reads plain
        // parameters rather than State. It is true only for exactly one category while isVisible
        // is true.
        derivedStateOf { groceryCategories.size == 1 && isVisible }
    }
    // Keyed only on the list, so this value ignores isVisible; the grid branch below tests
    // isVisible itself.
    val hasMultipleCategories by remember(groceryCategories) {
        derivedStateOf { groceryCategories.size > 1 }
    }
    // An error takes precedence over any category data, so a non-empty list is not shown while
    // error is set.
    if (error != null) {
            // The retry lambda is remembered per onGroceryCategoriesEvent, so the error screen
            // gets the same instance across recompositions; it sends GroceryCategoriesEvent. The
            // caller's onRetry is passed to the screen alongside it.
            val onRetryClick = remember(onGroceryCategoriesEvent) { { onGroceryCategoriesEvent(GroceryCategoriesEvent) } }

            GroceryStoreErrorScreen(
                couponsList,
                restaurant,
                isCouponsVisible,
                onCouponSelected,
                error,
                onRetry,
                isSearchVisible,
                onRetryClick)

    } else if (groceryCategories.isNotEmpty()) {
        // With one category, isLoading true and isVisible true, neither this test nor the next one
        // holds (hasMultipleCategories is false and !isVisible is false), so this branch draws
        // nothing.
        if (!isLoading && isSingleCategoryVisible) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This is the same header section the empty-list branch uses, so the store info
                // stays in place when the layout changes.
                StoreInfoAndCouponsSection(
                    restaurant,
                    couponsList,
                    isCouponsVisible,
                    isSearchVisible,
                    onRetry,
                    onCouponSelected,
                )

                // This is not remembered, so the list is re-encoded on every recomposition of this
                // branch. A serialization failure is logged and becomes null, and the
                // single-category screen then receives "" instead of composition throwing.
                val jsonString: String? = try {
                    Json.encodeToString<List<UIGroceryCategory>>(groceryCategories)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }

                // A null restaurant encodes to the JSON literal null, not to an empty string; only
                // an exception turns into "".
                val jsonRestaurantString: String? = try {
                    Json.encodeToString<UiRestaurant?>(restaurant)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }

                // calling the category single screen
                GroceryItemsSingleCategoryScreen(
                    jsonString ?: "",
                    jsonRestaurantString ?: "",
                    navigationAction
                )

            }
        } else if (hasMultipleCategories || !isVisible) {
            // Scroll state handed to the store info header
            val isGridScrollable = remember {
                // The remember call has no keys, so this derived state stays bound to the
                // LazyGridState passed at first composition. It is handed over as State so the
                // header reads it only when it recomposes.
                derivedStateOf {
                    menuScrollState.canScrollForward || menuScrollState.firstVisibleItemIndex >= 0
                }
            }


            // This padding goes inside the scrolled content, so the last row can scroll above the
            // bottom inset. It comes on top of the outer modifier padding.
            val contentPadding = PaddingValues(bottom = EvolvTheme.spacing.cow)

                // The grid uses GridCells.Fixed(3), which must match gridCellsCount in
                // GroceryCategoryItem, or the computed card widths will not fit the columns.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .padding(
                            start = EvolvTheme.spacing.cat,
                            end = EvolvTheme.spacing.cat,
                            bottom = EvolvTheme.spacing.cat
                        )
                        .background(Color.Transparent),
                    state = menuScrollState,
                    contentPadding = contentPadding,
                    reverseLayout = false,
                    verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.fox),
                    horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog)
                ) {
                    // The header is emitted before the categories, so it is always item 0 of the
                    // grid and scrolls away with the content.
                    buildCategoriesGrid(
                        groceryCategories = groceryCategories,
                        restaurant = restaurant,
                        couponsList = couponsList,
                        isCouponsVisible = isCouponsVisible,
                        isSearchVisible = isSearchVisible,
                        onRetry = onRetry,
                        onCouponSelected = onCouponSelected,
                        menuScrollState = menuScrollState,
                        isGridScrollable = isGridScrollable,
                        onCategoryClicked = onCategoryClicked
                    )
                }

            }

    } else if (groceryCategories.isEmpty()) {
        // This branch is reached only for an empty list with no error.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            StoreInfoAndCouponsSection(
                restaurant,
                couponsList,
                isCouponsVisible,
                isSearchVisible,
                onRetry,
                onCouponSelected,
            )


            // The loading flag only chooses between the placeholder and the empty view here; the
            // store info section above is shown in both cases.
            if (isLoading) {
                GroceryItemShimmerGrid()
            } else {
                EmptyListStateView()

            }

        }
    }
}

// Helper function for building grid content
private fun LazyGridScope.buildCategoriesGrid(
    groceryCategories: List<UIGroceryCategory>,
    restaurant: UiRestaurant?,
    couponsList: UiCouponsList?,
    isCouponsVisible: Boolean,
    isSearchVisible: Boolean?,
    onRetry: (() -> Unit)?,
    onCouponSelected: (Coupon) -> Unit,
    menuScrollState: LazyGridState,
    isGridScrollable: State<Boolean>,
    onCategoryClicked: (UIGroceryCategory) -> Unit,
) {

    // GridItemSpan(maxLineSpan) makes the header fill a whole row of three cells. The fixed key
    // keeps its state when the category items below change.
    item(
        key = "store_info_header",
        span = { GridItemSpan(maxLineSpan) },
        content = groceryCategoriesGridItem(
            restaurant,
            couponsList,
            isCouponsVisible,
            isSearchVisible,
            onRetry,
            onCouponSelected,
            menuScrollState,
            isGridScrollable,
        )
    )

    // Each key joins the index with the name, so two categories with the same name stay distinct.
    // Inserting or removing an item changes the keys of every item after it. Each card's
    // categoryImg receives the category's categoryId.
    itemsIndexed(
        groceryCategories,
            key = { index, category ->
                "category_${index}_${category.categoryName}"
            }
    ) { _, category ->

        GroceryCategoryItem(
            categoryImg = category.categoryId,
            categoryName = category.categoryName,
            onCategoryClicked = { onCategoryClicked(category) }
        )


    }


}

/**
 * Each card's width is the screen width minus three koala and three frog spacings, divided by 3.
 * For example, with a 360dp screen, koala at 16dp and frog at 8dp, the total padding is 48 + 24 =
 * 72dp, so each card is (360 − 72) / 3 = 96dp wide.
 */
@Composable
fun GroceryCategoryItem(
    categoryImg: String,
    categoryName: String,
    onCategoryClicked: () -> Unit
) {
    val configuration = LocalConfiguration.current
    val localSpacing = EvolvTheme.spacing
    // This count must stay equal to the grid's column count, or the cards will be sized for the
    // wrong number of columns.
    val gridCellsCount = 3
    // Padding and spacing taken off the screen width
    val horizontalPadding = localSpacing.koala * gridCellsCount
    val spacingBetweenItems = localSpacing.frog * gridCellsCount
    val totalHorizontalPadding = spacingBetweenItems + horizontalPadding

    // Memoize item width calculation
    val itemWidth by remember(configuration.screenWidthDp.dp) {
        // The computed width is cached against the screen width only. If the theme spacing changes
        // while the width stays the same, the captured totalHorizontalPadding keeps the old card
        // width.
        derivedStateOf {
            (configuration.screenWidthDp.dp - totalHorizontalPadding) / gridCellsCount
        }
    }
    val localShapes = EvolvTheme.shapes

    // Compose the item content
    Card(
        modifier = Modifier
            .width(itemWidth)
            .wrapContentHeight()
            .background(Color.Transparent)
            .clickable { onCategoryClicked() },
        shape = localShapes.neptune,
        colors = CardDefaults.cardColors(
            containerColor = EvolvTheme.colors.surface.primary.default
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border = null
    ) {
        // Content for the category item
        Text(text = categoryName)
    }
}

/*
    *
    * Explore Categories Header
    */
@Composable fun GroceryCategoriesListHeader(modifier: Modifier = Modifier) {
    // The caller's modifier is passed straight through, so the caller decides where the title goes
    // and how it is padded.
    Text(
        modifier = modifier,
        text = stringResource(R.string.explore_categories),
        style = EvolvTheme.typography.heading.xSmall
    )
}
