/*
 * Lazy-list item composable that shows only the shared Loading indicator.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.fendevik.core.ui.loading.Loading

@Composable
fun LazyItemScope.LoadingItemComposable() {
    Loading()
}
