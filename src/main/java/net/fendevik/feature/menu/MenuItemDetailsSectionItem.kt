package net.fendevik.feature.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

public class MenuItemDetailsSectionItem(
    private val section: MenuItemDetailsState,
    private val selection: UIItemDetailsContent,
    private val enabled: Boolean,
    private val onIncrease: () -> Unit,
    private val onDecrease: () -> Unit,
) {
    /**
     * Called with the lazy item scope so it can be invoked directly from a list item block.
     */
    @Composable
    public operator fun invoke(scope: LazyItemScope) {
        MenuItemCardSection(
            tagCount = section.totalCalories,
            maxLines = section.totalCaloriesBurnRate,
            onClose = onIncrease,
            onShareItem = onDecrease,
            menuItemDetails = selection,
            showShare = enabled,
            showPreparationTime = section.isItemPreparationTimeEnabled,
        )
    }
}
