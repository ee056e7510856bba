/*
 * Turns a list into a lazy-list item lambda that renders AllergenItem for the NameHolder at each
 * index.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyItemsContent(private val items: List<NameHolder>) {
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val item = items[index]
        AllergenItem(item)
    }
}
