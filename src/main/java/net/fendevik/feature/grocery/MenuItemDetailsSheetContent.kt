/*
 * Renders the details sheet's error view with an action that dismisses the sheet.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class MenuItemDetailsSheetContent(
    private val detailsState: MenuItemDetailsState,
    private val onAction: (MenuItemDetailsAction) -> Unit
) {

    @Composable
    fun ColumnScope.Content() {
        // A null error throws here, and keying remember on onAction keeps the dismiss lambda
        // stable across recompositions.
        GroceryErrorView(
            detailsState.error!!.toErrorState(),
            remember(onAction) { { onAction(MenuItemDetailsAction.Dismiss) } }
        )
    }
}
