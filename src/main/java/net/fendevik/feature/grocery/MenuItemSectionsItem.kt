package net.fendevik.feature.grocery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Lazy-list item content that draws the variant sections for the selected item. Both state values
 * are read on every call, so a change to either redraws this item.
 */
class MenuItemSectionsItem(
    private val itemsHolder: MenuItemDetailsState,
    private val onItemClick: (MenuItemDetailsEvent) -> Unit,
    private val state: State<List<UIParentVariant>>,
    private val itemsPriceByIds: State<List<UISubVariantOption>>
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    95734814,
                    changed,
                    -1,
                    "net.fendevik.feature.grocery.presentation.ui.menuitemdetails.composables.MenuItemDetailsListSections.<anonymous>.<anonymous>.<anonymous> (MenuItemDetailsListSections.kt:81)"
                )
            }
            // The sections run as a composable lambda with this composer, as the lazy list runs
            // this item content.
            val section: @Composable () -> Unit = {
                VariantTypeSection(
                    state.value,
                    itemsHolder.selectedVariant,
                    onItemClick
                )
                // The divider appears only when at least one size entry exists. An empty list
                // leaves the sections with nothing below them.
                if (itemsPriceByIds.value.isNotEmpty()) {
                    GroceryHorizontalDivider()
                }
            }
            @Suppress("UNCHECKED_CAST")
            (section as Function2<Composer, Int, Unit>).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
