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
     * showPrice is always passed as 0.
     */
    @Composable
    public operator fun invoke(scope: LazyItemScope) {
        MenuItemCardSection(
            count = section.totalCalories,
            title = section.totalCaloriesBurnRate,
            showPrice = 0,
            isRemoveState = onIncrease,
            onEdit = onDecrease,
            isEdit = selection,
            showAdd = enabled,
            preparationTimeEnabled = section.isItemPreparationTimeEnabled,
        )
    }
}
