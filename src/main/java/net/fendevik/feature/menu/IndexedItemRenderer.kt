/*
 * Draws one entry of a lazy menu list as a function object over the item scope, index, composer
 * and change flags. It works out whether the scope and index changed, and skips the group when
 * nothing relevant changed and the composer allows skipping. Otherwise it renders the marker at
 * that index inside a replaceable group, with trace events when tracing is on.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class IndexedItemRenderer(
    private val items: List<MenuBaseMarker>,
    private val allItems: List<MenuBaseMarker>,
    private val style: Int,
    private val enabled: Boolean,
    private val onItemClick: (UiMenuListItem) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // For example, with changed = 0x80 and the composer reporting scope and index unchanged,
        // dirty becomes 0x80 or 2 or 16 = 146. The mask keeps all of 146, so the item is skipped
        // if the composer is skipping.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)"
                )
            }
            // An index past the end of items throws. The last-index argument comes from allItems,
            // not items.
            val marker = items[index]
            composer.startReplaceGroup(-627844261)
            // The row is a composable lambda run with this composer, as the lazy list runs this item
            // content.
            val row: @Composable () -> Unit = {
                RenderMenuItem(marker, index, allItems.lastIndex, style, enabled, onItemClick)
            }
            @Suppress("UNCHECKED_CAST")
            (row as Function2<Composer, Int, Unit>).invoke(composer, dirty and 0x70)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
