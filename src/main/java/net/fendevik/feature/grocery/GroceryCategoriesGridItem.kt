/*
 * Builds the lambda used as the content of a lazy-grid item. It shows a column with the store info
 * and coupons section, then a categories header that animates in and out. The arguments are
 * captured when the lambda is built, while the visibility flag and scroll position are read from
 * their state objects on each recomposition.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import net.fendevik.core.ui.presentation.data.UiRestaurant

// Content of the store info item at the top of the grocery categories grid
fun groceryCategoriesGridItem(
    restaurant: UiRestaurant?,
    coupons: UiCouponsList?,
    showHeader: Boolean,
    isSelected: Boolean?,
    onClick: (() -> Unit)?,
    onCategorySelected: (Coupon) -> Unit,
    gridState: LazyGridState,
    scrollToTopVisible: State<Boolean>,
): @Composable LazyGridItemScope.() -> Unit = {
    Column {
        // Every argument except the grid state and the visibility flag passes straight through, in
        // the same order, to this section.
        StoreInfoAndCouponsSection(
            restaurant,
            coupons,
            showHeader,
            isSelected,
            onClick,
            onCategorySelected,
        )
        // Shown only while the grid is scrolled to its very top
        AnimatedVisibility(
            visible = scrollToTopVisible.value && !gridState.canScrollBackward,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            GroceryCategoriesListHeader()
        }
    }
}
