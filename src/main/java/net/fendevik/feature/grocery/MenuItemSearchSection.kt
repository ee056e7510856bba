/*
 * Renders a nested variant section fed from queryState, with a divider shown only while
 * hasResultsState holds a non-empty list. Each string the section reports becomes
 * selectedVariantId and goes to onQueryChanged.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

internal class MenuItemSearchSection(
    private val onQueryChanged: (UpdateNestedVariantSelection) -> Unit,
    private val queryState: State<UINestedParentVariantOption?>,
    private val hasResultsState: State<List<*>>,
) {
    @Composable
    fun LazyItemScope.Content() {
        val query = queryState.value
        // Keyed on onQueryChanged, the lambda stays the same across recompositions until the
        // callback changes.
        val onAction: (String) -> Unit = remember(onQueryChanged) {
            { dispatchQuery(onQueryChanged, it) }
        }
        MenuNestedVariantSection(
            parentNestedVariant = query,
            updateNestedVariantSelection = onAction,
            showDivider = hasResultsState.value.isNotEmpty(),
        )
    }

    private fun dispatchQuery(
        onQueryChanged: (UpdateNestedVariantSelection) -> Unit,
        query: String,
    ) {
        onQueryChanged.invoke(UpdateNestedVariantSelection(selectedVariantId = query))
    }
}
