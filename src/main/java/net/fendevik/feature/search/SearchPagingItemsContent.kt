/*
 * Lazy-list item content that calls GlobalSearchHandleError on the paging items it holds, exactly
 * as SearchPagingFooterContent does.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

class SearchPagingItemsContent(
    private val onClick: (Any) -> Unit,
    private val items: LazyPagingItems<Any>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) = items.GlobalSearchHandleError(
        onEvent = onClick
    )
}
