package net.fendevik.feature.grocery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.MenuItemDetailsSectionItem(
    content: UIItemDetailsContent,
    state: MenuItemDetailsState,
    enabled: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // Primary click maps to add-to-cart and secondary to buy-now; calories and the
    // preparation-time flag come from state, not content.
    MenuItemCardSection(
        menuItemDetail = content,
        totalCalories = state.totalCalories,
        enabled = enabled,
        onAddToCartClick = onPrimaryClick,
        onBuyNowClick = onSecondaryClick,
        isItemPreparationTimeEnabled = state.isItemPreparationTimeEnabled
    )
}
