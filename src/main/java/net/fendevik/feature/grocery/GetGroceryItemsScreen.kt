/*
 * Data class that carries a UIGroceryCategory and is typed as a GroceryEffectMarker.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.ui.presentation.data.UIGroceryCategory

data class GetGroceryItemsScreen(
    val category: UIGroceryCategory
): GroceryEffectMarker
