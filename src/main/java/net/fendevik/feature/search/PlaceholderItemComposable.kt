/*
 * Fills a lazy list item with the no-results view.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.PlaceholderItemComposable() {
  NoResultsFondView()
}
