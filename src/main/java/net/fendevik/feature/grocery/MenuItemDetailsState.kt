package net.fendevik.feature.grocery

import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.common.data.FendevikError

/**
 * Screen state for one menu item; prices are held as display strings, not numbers.
 */
data class MenuItemDetailsState(
    val isLoading: Boolean,
    val error: FendevikError?,
    val restaurant: DomainCartRestaurant?,
    val productId: String,
    val menuItemDetails: MenuItemDetailsResponse?,
    val isSharedMenuItemEnabled: Boolean,
    val isNestedVariantsEnabled: Boolean,
    val selectedVariant: UIParentVariant?,
    val menuItemSizeList: List<UISubVariantOption>,
    val selectedSize: UISubVariantOption?,
    val menuModifierList: List<ModifierUiModel>,
    val totalItemPrice: String,
    val totalItemOriginalPrice: String,
    val totalCalories: Int,
    val menuSectionIndex: Int?,
    val canAddItemToCartSuccessfully: Boolean?,
    val addToCartClicked: Boolean?,
    val selectedNestedModifierList: List<ModifierUiModel>,
    val isAgeConfirmed: Boolean,
    val isRestrictedItemEnabled: Boolean,
    val deepLink: String?,
    val isItemPreparationTimeEnabled: Boolean,
    val isAddToCartLoading: Boolean,
    val isAddToCartAllowed: Boolean,
    val showPrepTimeBottomSheet: Boolean,
) {
    /**
     * Initial state: only the four feature flags come from the caller; everything else starts
     * empty, zero, false or null. The nullable Booleans start as null, which is distinct from
     * false. Prices stay empty strings until computed.
     */
    constructor(
        isSharedMenuItemEnabled: Boolean,
        isNestedVariantsEnabled: Boolean,
        isRestrictedItemEnabled: Boolean,
        isItemPreparationTimeEnabled: Boolean,
    ) : this(
        isLoading = false,
        error = null,
        restaurant = null,
        productId = "",
        menuItemDetails = null,
        isSharedMenuItemEnabled = isSharedMenuItemEnabled,
        isNestedVariantsEnabled = isNestedVariantsEnabled,
        selectedVariant = null,
        menuItemSizeList = emptyList(),
        selectedSize = null,
        menuModifierList = emptyList(),
        totalItemPrice = "",
        totalItemOriginalPrice = "",
        totalCalories = 0,
        menuSectionIndex = null,
        canAddItemToCartSuccessfully = null,
        addToCartClicked = null,
        selectedNestedModifierList = emptyList(),
        isAgeConfirmed = false,
        isRestrictedItemEnabled = isRestrictedItemEnabled,
        deepLink = null,
        isItemPreparationTimeEnabled = isItemPreparationTimeEnabled,
        isAddToCartLoading = false,
        isAddToCartAllowed = false,
        showPrepTimeBottomSheet = false
    )
}
