/*
 * Bundles one partner with its grocery categories and display name, as MarketSection renders them.
 */
package net.fendevik.feature.home

import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.core.ui.presentation.data.UiRestaurant

data class PartnerWithMenuCategories(
val categories : List<UIGroceryCategory>,
val partner : UiRestaurant,
val partnerName : String
) {
    /**
     * The text is built by hand, so any new property must be added here too.
     */
    override fun toString(): String =
        "UiPartnerWithMenuCategories(categories=$categories, partner=$partner, partnerName=$partnerName)"
}
