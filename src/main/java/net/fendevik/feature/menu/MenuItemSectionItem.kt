/*
 * Renders one lazy-list item holding the nested variant section. It takes the current option from
 * uiState and a remembered callback that wraps each chosen string in an
 * UpdateNestedVariantSelection event for onValueChange. It also takes a flag that is true when
 * sectionsState holds any entry. An early return skips the item when the changed bits allow it and
 * the composer is skipping.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class MenuItemSectionItem(
    private val onValueChange: (MenuItemEvent) -> Unit,
    private val uiState: State<NestedParentVariantOption?>,
    private val sectionsState: State<List<*>>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            // Returning here also skips the trace start, so the matching trace end below is not
            // reached either.
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -2093978996, changed, -1,
                "net.fendevik.feature.menu.presentation.ui.menuitemdetails.composables.MenuItemDetailsListSections.<anonymous>.<anonymous>.<anonymous> (MenuItemDetailsListSections.kt:68)"
            )
        }
        // uiState may hold null, and that null is passed to the section unchanged.
        val sectionItem = uiState.value
        composer.startReplaceGroup(-880975387)
        val actionChanged = composer.changed(onValueChange)
        var selectedValueChange = composer.rememberedValue()
        // The wrapper is rebuilt only when the callback itself changes
        if (actionChanged || selectedValueChange === Composer.Empty) {
            // For example, choosing "Large" sends UpdateNestedVariantSelection("Large") to
            // onValueChange.
            selectedValueChange = { it: String -> onValueChange(UpdateNestedVariantSelection(it)) }
            composer.updateRememberedValue(selectedValueChange)
        }
        @Suppress("UNCHECKED_CAST")
        val onSelected = selectedValueChange as (String) -> Unit
        // The group closes before the section draws, pairing the start above.
        composer.endReplaceGroup()
        // The flag depends only on whether the list has entries: one section gives true and an
        // empty list gives false.
        val isLoading = !sectionsState.value.isEmpty()
        // The section is a composable lambda run with this composer, as the lazy list runs this
        // item content.
        val section: @Composable () -> Unit = { MenuNestedVariantSection(sectionItem, onSelected, isLoading) }
        @Suppress("UNCHECKED_CAST")
        (section as Function2<Composer, Int, Unit>).invoke(composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
