/*
 * Draws one entry of a lazy list by its index. It looks up the menu item, remembers one
 * CompositeCallback built from the select and action callbacks, and renders a StoreMenuItemLarge
 * card with the shared selection flag. The Composer and the changed bits come from the lazy list.
 * The whole body is skipped when those bits mark it unchanged and the composer allows skipping.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class IndexedItemsContent(
    private val items: List<UiMenuListItem>,
    private val isSelected: Boolean,
    private val onSelect: (UiMenuListItem) -> Unit,
    private val onAction: (() -> Unit)?
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // The scope is compared only when the caller left both bits of 6 clear: an unchanged scope
        // adds 2 and a changed one adds 4.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // The index gets the same treatment with the 0x30 bits: an unchanged index adds 16 and a
        // changed one adds 32.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 0x93 is 128+16+2+1, so the test needs bits 128, 16 and 2 set and bit 1 clear. For
        // example, changed 128 with an unchanged scope and index gives 128|2|16 = 146, which
        // skips.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711, dirty, -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)"
                )
            }
            // An index outside items throws here.
            val menuItem = items[index]
            composer.startReplaceGroup(933448752)
            composer.startReplaceGroup(1138496448)
            val callbacksChanged = composer.changed(onSelect) or composer.changed(onAction)
            var rememberedCallback = composer.rememberedValue()
            // A new callback is built when either callback instance changes or nothing is stored
            // yet; otherwise the stored instance is reused across recompositions.
            if (callbacksChanged || rememberedCallback === Composer.Empty) {
                rememberedCallback = CompositeCallback(onAction, onSelect)
                composer.updateRememberedValue(rememberedCallback)
            }
            val menuItemCallback = rememberedCallback as CompositeCallback
            // The inner group closes before the card draws, while the outer group stays open
            // around it.
            composer.endReplaceGroup()
            // The card is a composable lambda run with this composer, as the lazy list runs this
            // item content.
            val card: @Composable () -> Unit = { StoreMenuItemLarge(menuItem, isSelected, menuItemCallback) }
            @Suppress("UNCHECKED_CAST")
            (card as Function2<Composer, Int, Unit>).invoke(composer, 0)
            // Closes the outer group after the card, so each start above has its matching end.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
