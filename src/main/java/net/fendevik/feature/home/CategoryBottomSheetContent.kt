package net.fendevik.feature.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import net.fendevik.core.ui.presentation.data.UiCategory

/**
 * Content for the category bottom sheet.
 */
private class CategoryBottomSheetContent(
    private val categories: List<UiCategory>,
    private val onCategorySelected: (UiCategory) -> Unit
) {
    /**
     * Delegates entirely to categoryList, and an empty categories list is passed on as is.
     */
    @Composable
    fun ColumnScope.Content() {
        categoryList(categories, onCategorySelected)
    }
}
