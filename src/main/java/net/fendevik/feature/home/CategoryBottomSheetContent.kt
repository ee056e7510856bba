/*
 * Wraps a category list for a bottom sheet column and forwards each chosen category to the
 * supplied callback.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory

/**
 * Content for the category bottom sheet.
 */
private class CategoryBottomSheetContent(
    private val categories: List<UiCategory>,
    private val onCategorySelected: (UiCategory) -> Unit
) {
    @Composable
    fun ColumnScope.Content() {
        // A null category returns false without calling onCategorySelected; a non-null one is
        // forwarded and then returns true.
        CategoryList(categories) { onCategorySelected(it ?: return@CategoryList false); true }
    }
}
