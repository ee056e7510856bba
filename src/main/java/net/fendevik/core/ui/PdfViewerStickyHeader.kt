/*
 * Renders the list header as a FendevikNavigationAppBar with the stored title, whose navigation
 * click calls the stored back callback.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.fendevik.core.ui.appbar.FendevikNavigationAppBar

internal class PdfViewerStickyHeader(
    private val title: String,
    private val onBackClick: () -> Unit,
) {
    @Composable
    fun content(it: LazyItemScope) {
        FendevikNavigationAppBar(this.title, onNavigationClick = this.onBackClick)
    }
}
