/*
 * Holds the immutable screen state for one menu item's details sheet. It covers loading and error
 * status, the restaurant, the loaded item details, the variant and size selections, the modifiers,
 * the price and calorie totals, and the add-to-cart flags. Because it is a data class, each update
 * is a copy with some fields changed. The secondary constructor builds the state before anything
 * is loaded, with only the feature flags set.
 */
package net.fendevik.feature.menu

import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.common.data.FendevikError

data class MenuItemDetailsState(
    val isLoading: Boolean,
    val error: FendevikError?,
    val restaurant: DomainCartRestaurant?,
    val productId: String,
    val menuItemDetails: UIMenuItemDetailsResponse?,
    val isSharedMenuItemEnabled: Boolean,
    val isNestedVariantsEnabled: Boolean,
    val selectedVariant: UIParentVariant?,
    val menuItemSizeList: List<SubVariantOption>,
    val selectedSize: SubVariantOption?,
    val menuModifierList: List<UiMenuModifier>,
    val totalItemPrice: String,
    val totalItemOriginalPrice: String,
    val totalCalories: Int,
    val totalCaloriesBurnRate: Int,
    val menuSectionIndex: Int?,
    val canAddItemToCartSuccessfully: Boolean?=null,
    val addToCartClicked: Boolean?=null,
    val selectedNestedModifierList : List<UiMenuModifier>,
    val isItemPreparationTimeEnabled: Boolean,
    val isAddToCartLoading: Boolean = false,
    val isAddToCartAllowed: Boolean = false,
    val showPrepTimeBottomSheet: Boolean = false,
    val deepLink: String? = null
) {
    /**
     * Only the three feature flags come from the caller. Strings start empty, lists empty, totals
     * zero and the section index null. The two nullable add-to-cart flags stay null, and the
     * loading, allowed and bottom-sheet flags stay false through their defaults.
     */
    constructor(
        sharedMenuItemEnabled: Boolean,
        nestedVariantsEnabled: Boolean,
        isItemPreparationTimeEnabled: Boolean
    ) : this(
        isLoading = false,
        error = null,
        restaurant = null,
        productId = "",
        menuItemDetails = null,
        isSharedMenuItemEnabled = sharedMenuItemEnabled,
        isNestedVariantsEnabled = nestedVariantsEnabled,
        selectedVariant = null,
        menuItemSizeList = emptyList(),
        selectedSize = null,
        menuModifierList = emptyList(),
        totalItemPrice = "",
        totalItemOriginalPrice = "",
        totalCalories = 0,
        totalCaloriesBurnRate = 0,
        menuSectionIndex = null,
        selectedNestedModifierList = emptyList(),
        isItemPreparationTimeEnabled = isItemPreparationTimeEnabled
    )
}
