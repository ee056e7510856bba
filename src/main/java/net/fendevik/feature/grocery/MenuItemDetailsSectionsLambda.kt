/*
 * Draws the size section from the ingredients options, marking state.selectedSize and sending its
 * events to onItemClick, then a GroceryHorizontalDivider only if options is non-empty; reading
 * these State values recomposes this item when they change.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class MenuItemDetailsSectionsLambda(
    val state: MenuItemDetailsState,
    val onItemClick: (MenuItemDetailsEvent) -> Unit,
    val ingredients: State<List<UISubVariantOption>>,
    val options: State<List<MenuModifier>>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SizeVariantSection(
            sizeVariantOptionsForUI = ingredients.value,
            selectedOption = state.selectedSize,
            onMenuItemDetailsEvents = onItemClick
        )

        if (options.value.isNotEmpty()) {
            GroceryHorizontalDivider()
        }
    }
}
