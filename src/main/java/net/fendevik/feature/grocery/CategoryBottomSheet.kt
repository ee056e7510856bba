package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet
import net.fendevik.core.ui.presentation.data.UIGroceryCategory

/**
 * Bottom sheet listing the grocery categories, shown only while [isVisible] is true.
 *
 * @param isVisible Controls bottom sheet visibility
 * @param onDismiss Dismiss callback passed to the bottom sheet
 * @param categoryList Categories shown in the sheet
 * @param onCategorySelected Callback when the user selects a category from the list
 */
@Composable
fun CategoryBottomSheet(
    isVisible: Boolean,
    onDismiss: (() -> Unit)? = null,
    categoryList: List<UIGroceryCategory>,
    onCategorySelected: (UIGroceryCategory) -> Unit,
) {
    // While isVisible is false nothing is composed, so the sheet and its list leave composition
    // entirely.
    if (isVisible) {
        // Arguments are positional, so their order must match FendevikBottomSheet's parameter order.
        // Top padding is zero.
        FendevikBottomSheet(
            EvolvTheme.colors.bg.primary.default,
            onDismiss,
            true,
            true,
            PaddingValues(
                start = EvolvTheme.spacing.cat,
                end = EvolvTheme.spacing.cat,
                top = 0.dp,
                bottom = EvolvTheme.spacing.horse
            ),
            Arrangement.Center
        ) {
            // The list gets the same dismiss callback as the sheet, and it may be null.
            CategoryBottomSheetContent(
                categories = categoryList,
                onCategorySelected = onCategorySelected,
                onDismiss = { onDismiss?.invoke() }
            )
        }
    }
}
