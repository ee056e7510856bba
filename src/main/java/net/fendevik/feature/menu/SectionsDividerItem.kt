/*
 * Draws a horizontal divider in a lazy list only when there are section items or footer items to
 * separate.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class SectionsDividerItem(
    private val sectionItems: State<List<*>>,
    private val footerItems: State<List<*>>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Both states are read during composition, so a change to either list recomposes this item
        // and re-checks the condition.
        val sections = sectionItems.value
        val footers = footerItems.value
        if (sections.isNotEmpty() || footers.isNotEmpty()) {
            MenuHorizontalDivider()
        }
    }
}
