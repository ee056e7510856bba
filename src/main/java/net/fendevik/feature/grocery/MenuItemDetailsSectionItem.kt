package net.fendevik.feature.grocery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.MenuItemDetailsSectionItem(
    content: UIItemDetailsContent,
    state: MenuItemDetailsState,
    enabled: Boolean,
    onPrimaryClick: (() -> Unit)?,
    onSecondaryClick: () -> Unit,
) {
    // Primary click closes the sheet and secondary shares the item; calories and the
    // preparation-time flag come from state, not content.
    MenuItemCardSection(
        menuItemDetails = content,
        calories = state.totalCalories,
        showShare = enabled,
        onClose = onPrimaryClick,
        onShareItem = onSecondaryClick,
        showPrepTimeInfo = state.isItemPreparationTimeEnabled
    )
}
