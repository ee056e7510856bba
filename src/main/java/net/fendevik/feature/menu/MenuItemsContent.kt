/*
 * Renders a list of name and quantity entries as a scrolling column with a scrollbar. Each entry
 * becomes one NutritionFactsItem, and entries are spaced by the theme's butterfly spacing.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme

class MenuItemsContent(private val items: List<NamedQuantity>) {

    @Composable
    fun renderMenuItems() {
        // The same state goes to verticalScrollbar and to the column, so both read one scroll
        // position.
        val listState = rememberLazyListState()
        // The content lambda is rebuilt only when items changes by equality, so recompositions
        // with an equal list reuse it.
        val lazyListContent: LazyListScope.() -> Unit = remember(items) {
            { buildMenuItems(items, this) }
        }
        LazyColumn(
            modifier = Modifier
                .verticalScrollbar(listState),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.butterfly),
            content = lazyListContent
        )
    }

    private fun buildMenuItems(children: List<NamedQuantity>, scope: LazyListScope) {
        scope.items(children) { item ->
            NutritionFactsItem(item)
        }
    }
}
