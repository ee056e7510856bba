/*
 * Renders the nutrition fact at a lazy-list index. The item scope is unused, and an index outside
 * the list throws.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class LazyItemContent(private val items: List<NamedQuantity>) {

    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        items[index].let { NutritionFactsItem(it) }
    }
}
