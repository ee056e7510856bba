package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.fendevik.core.ui.loading.Loading

// Loading item composable provider
internal val RestaurantsListLoadingItemAlt: @Composable LazyItemScope.() -> Unit = {
    Loading()
}
