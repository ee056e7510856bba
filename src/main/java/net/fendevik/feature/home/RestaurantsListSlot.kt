/*
 * Lazy item lambda that shows the no-results view.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

val RestaurantsListSlot: @Composable LazyItemScope.() -> Unit = {
    NoResultsView()
}
