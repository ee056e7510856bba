/*
 * Renders the search result rows as a full-size lazy column on the theme's primary surface. It is
 * invoked with an AnimatedVisibilityScope, so it can sit inside an AnimatedVisibility block. Each
 * row's content type and content come from ListItemLookup and IndexedItemsContent, which receive
 * the same list.
 */
package net.fendevik.feature.menu

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme

class SearchResultsContent(
    private val items: List<UiMenuListItem>,
    private val enabled: Boolean,
    private val onItemClick: (UiMenuListItem) -> Unit,
    private val onDismiss: (() -> Unit)?,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) = scope.AnimatedContent()

    @Composable
    fun AnimatedVisibilityScope.AnimatedContent() {
        LazyColumn(
            Modifier
                .fillMaxSize()
                .background(color = EvolvTheme.colors.surface.primary.default)
        ) {
            // The count, key, content type and row content all index into the same items list, so
            // they stay in step.
            items(
                items.size,
                { itemKey(it, items[it]) },
                ListItemLookup(items),
                IndexedItemsContent(
                    items = items,
                    isSelected = enabled,
                    onSelect = onItemClick,
                    onAction = onDismiss
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
    }

    private companion object {
        /**
         * Joins id and position, for example id 42 at index 3 gives "42_3". Because the position
         * is part of the key, repeated ids still get distinct keys, which LazyColumn requires.
         */
        fun itemKey(
            index: Int,
            menuItem: UiMenuListItem
        ) = "${menuItem.id}_${index}"
    }
}
