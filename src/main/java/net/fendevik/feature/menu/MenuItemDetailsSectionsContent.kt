/*
 * Renders one lazy-list item holding the variant type section for an item's details. The parent
 * variants come from itemsState, the selection comes from state.selectedVariant, and clicks are
 * passed on to onClick. Both State objects are read when the section draws, not when this object
 * is built. The body is skipped when the changed bits allow it and the composer is skipping.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class MenuItemDetailsSectionsContent(
    private val state: MenuItemDetailsState,
    private val onClick: (MenuItemEvent) -> Unit,
    private val itemsState: State<List<UIParentVariant>>,
    private val hasItemsState: State<List<SubVariantOption>>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // 0x11 is 16+1, so skipping needs bit 16 set and bit 1 clear: changed 16 passes, while 17
        // or 0 does not.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1576432176, changed, -1,
                    "net.fendevik.feature.menu.presentation.ui.menuitemdetails.composables.MenuItemDetailsListSections.<anonymous>.<anonymous>.<anonymous> (MenuItemDetailsListSections.kt:82)"
                )
            }
            // The section is a composable lambda run with this composer, as the lazy list runs this
            // item content. The divider follows the section only when hasItemsState is non-empty.
            // An empty list draws no divider.
            val section: @Composable () -> Unit = {
                VariantTypeSection(itemsState.value, state.selectedVariant, onClick)
                if (!hasItemsState.value.isEmpty()) {
                    MenuHorizontalDivider()
                }
            }
            // The section receives 0 as its changed value from here.
            @Suppress("UNCHECKED_CAST")
            (section as Function2<Composer, Int, Unit>).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
