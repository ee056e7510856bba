/*
 * Draws a GroceryHorizontalDivider only when ingredients or options is non-empty; reading both
 * State values makes this item recompose when either changes.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class MenuItemDetailsFooterLambda(
    val ingredients: State<List<UIParentVariant>>,
    val options: State<List<UISubVariantOption>>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (ingredients.value.isNotEmpty() ||
            options.value.isNotEmpty()) {
            GroceryHorizontalDivider()
        }
    }
}
