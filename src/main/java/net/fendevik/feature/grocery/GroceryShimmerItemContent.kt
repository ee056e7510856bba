/*
 * Supplies a lazy-grid item lambda that draws a shimmer placeholder, ignoring the item index.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

val GroceryShimmerItemContent: @Composable LazyGridItemScope.(index: Int) -> Unit = {
    GroceryItemShimmer()
}
