package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.fendevik.core.ui.loading.Loading

// Loading indicator item for the restaurants list
internal val RestaurantsListLoadingItem: @Composable LazyItemScope.() -> Unit = {
    Loading()
}
