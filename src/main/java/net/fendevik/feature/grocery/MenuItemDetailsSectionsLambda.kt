package net.fendevik.feature.grocery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class MenuItemDetailsSectionsLambda(
    val state: MenuItemDetailsState,
    val onItemClick: (ModifierOption) -> Unit,
    val ingredients: State<List<Ingredient>>,
    val options: State<List<ProductOption>>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading ingredients.value here recomposes this section when the list changes.
        sizeVariantSection(
            ingredients = ingredients.value,
            selectedSize = state.selectedSize,
            onIngredientClick = onItemClick
        )

        // The divider appears only when options is non-empty.
        if (options.value.isNotEmpty()) {
            GroceryHorizontalDivider()
        }
    }
}
