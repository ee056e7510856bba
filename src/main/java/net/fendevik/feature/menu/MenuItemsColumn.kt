package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Renders the given entries in a [LazyColumn] with themed vertical spacing
 * and a vertical scrollbar bound to the list state.
 */
internal class MenuItemsColumn(
    private val items: List<NameHolder>,
) {
    @Composable
    fun content() {
        // The scrollbar and the list share one state, so the scrollbar follows the list's scroll
        // position.
        val state = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.verticalScrollbar(state),
            state = state,
            verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.butterfly)
        ) {
            buildItems(items, this)
        }
    }

    /**
     * Every entry gets contentType null, so all entries share one reuse group. An empty list
     * renders no entries.
     */
    companion object {
        /**
         * Emits one list entry per element of [items].
         */
        private fun buildItems(
            items: List<NameHolder>,
            lazyColumn: LazyListScope,
        ) {
            with(lazyColumn) {
                items(
                    count = items.size,
                    contentType = { null },
                    itemContent = { index ->
                        AllergenItem(items[index])
                    },
                )
            }
        }
    }
}
