/*
 * Holds one immutable snapshot of a menu item's details: loading and error, the chosen variant,
 * size and modifiers, computed totals, and add-to-cart flags. A state starts from the secondary
 * constructor and then changes through copy, either directly or through the companion's copyFlags.
 * itemPreparationTimeEnabled is a body property, so it is left out of equals and copy's
 * parameters. It is recomputed from isItemPreparationTimeEnabled each time a state is built.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.common.data.FendevikError

/**
 * canAddItemToCartSuccessfully and addToCartClicked start as null, a third value beside true and
 * false.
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
     * Builds the starting state: only the four feature flags come from the caller. Loading and
     * every add-to-cart flag start false, totals start as empty strings and zero calories, and all
     * lists start empty.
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

    /** isItemPreparationTimeEnabled under the name the Java pieces read. */
    @JvmField
    val itemPreparationTimeEnabled: Boolean = isItemPreparationTimeEnabled

    companion object {
        /**
         * copy() in the compiled form the Java pieces call: bit i of mask set keeps the state's own
         * value of field i (in declaration order); the pieces pass only the deep link (field 20)
         * and the add-to-cart flags (fields 22, 23, 24).
         */
        @JvmStatic
        @JvmName("copy\$default")
        fun copyFlags(
            state: MenuItemDetailsState, isLoading: Boolean, error: Any?, restaurant: Any?, productId: Any?,
            menuItemDetails: Any?, isSharedMenuItemEnabled: Any?, isNestedVariantsEnabled: Any?, selectedVariant: Any?,
            menuItemSizeList: Any?, selectedSize: Any?, menuModifierList: Any?, totalCalories: Int,
            menuSectionIndex: Any?, canAddItemToCartSuccessfully: Any?, addToCartClicked: Any?,
            selectedNestedModifierList: Any?, isAgeConfirmed: Boolean, deepLink: String?,
            isAddToCartLoading: Boolean, isAddToCartAllowed: Boolean, showPrepTimeBottomSheet: Boolean, mask: Int
        ): MenuItemDetailsState {
            // The infix and binds tighter than !=, so the mask is masked before the zero check.
            // With mask = 1 shl 20 (1048576), keep(20) is true and only the deep link stays as the
            // state had it.
            fun keep(field: Int) = mask and (1 shl field) != 0
            // The result differs from state in at most these four fields; with mask 0, all four
            // take the passed values.
            return state.copy(
                deepLink = if (keep(20)) state.deepLink else deepLink,
                isAddToCartLoading = if (keep(22)) state.isAddToCartLoading else isAddToCartLoading,
                isAddToCartAllowed = if (keep(23)) state.isAddToCartAllowed else isAddToCartAllowed,
                showPrepTimeBottomSheet = if (keep(24)) state.showPrepTimeBottomSheet else showPrepTimeBottomSheet,
            )
        }
    }
}
