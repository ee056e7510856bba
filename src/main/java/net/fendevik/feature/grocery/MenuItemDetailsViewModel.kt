/*
 * Holds the state of a menu item details screen and turns user events into updates of one
 * MutableStateFlow of MenuItemDetailsState. onEvent dispatches each event. Option clicks and
 * stepper changes rewrite one modifier group through replaceGroup. Variant, size and nested
 * choices swap that choice's modifier groups into the list. Loading, sharing and cart work goes to
 * action objects launched in viewModelScope, which are given this view model. After each selection
 * change, recalculateTotals and then updateMaxQuantity re-derive the formatted prices, the first
 * unmet group position and the calorie total from the current modifier list and the mutable fields
 * basePrice, variantPrice and discountAmount, so those fields must be set before either runs.
 */
package net.fendevik.feature.grocery

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.common.extensions.isNull
import net.fendevik.core.common.extensions.replace
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

/**
 * Collaborators are internal, so classes in this module that receive this view model, such as the
 * action and loader objects, can reach them.
 */
class MenuItemDetailsViewModel(
    internal val menuItemDetailsRepository: GroceryMenuRepository,
    internal val currencyHelper: CurrencyHelper,
    internal val shareHandler: ShareHandler,
    internal val deeplinkRepository: GroceryDeepLinkRepository,
    internal val fendevikFeatureFlags: FendevikFeatureFlags,
    internal val cartRepository: CartRepository,
    internal val storeMenuLogEventsUseCase: LogEventsUseCase,
    internal val ageConfirmationUseCase: VisibilityHolder,
) : ViewModel() {

    companion object {
        /** The class's stability flag, as the Java pieces read it. */
        @JvmField
        val stability: Int = 0
    }

    /** Clears the error shown before a new check. */
    internal fun clearError() = _uiState.update { it.copy(error = null) }

    /** Drops the last add-to-cart result: a new check is under way. */
    internal fun clearAddToCartResult() =
        _uiState.update { it.copy(isAddToCartLoading = true, isAddToCartAllowed = false) }

    /**
     * Unit price used as the receiver of calculatePrice for totalItemPrice; set from a size's
     * discountPrice or a nested path's price.
     */
    internal var basePrice = 0.0
    /**
     * Unit price used as the receiver of calculatePrice for totalItemOriginalPrice; set from the
     * chosen size's or path's originalPrice.
     */
    internal var variantPrice = 0.0
    /**
     * Sum of price times quantity over every option of every modifier group, rebuilt on each
     * recalculateTotals call.
     */
    internal var selectedTotal = 0.0
    /**
     * Base value of the calorie total in updateMaxQuantity; it is set from the calories of the
     * chosen size or nested path.
     */
    internal var discountAmount = 0.0

    /**
     * The feature flags are read once, at construction; a flag that answers null counts as off
     * here.
     */
    internal val _uiState = MutableStateFlow(
        MenuItemDetailsState(
            isSharedMenuItemEnabled = fendevikFeatureFlags.canShareMenuItem() == true,
            isNestedVariantsEnabled = fendevikFeatureFlags.isNestedVariantsEnabled() == true,
            isRestrictedItemEnabled = fendevikFeatureFlags.isRestrictedItemEnabled() == true,
            isItemPreparationTimeEnabled = fendevikFeatureFlags.isItemPreparationTimeEnabled() == true,
        )
    )
    /**
     * Exposes the same mutable flow object as _uiState, not a read-only view.
     */
    @JvmField
    val uiState: MutableStateFlow<MenuItemDetailsState> = _uiState

    /**
     * Holds the calorie total computed by updateMaxQuantity, cut to an Int and mirrored into
     * totalCalories.
     */
    internal val maxQuantity = mutableIntStateOf(0)
    /**
     * Starts at 1 and multiplies both formatted prices.
     */
    val quantity = mutableIntStateOf(1)
    /**
     * Stays empty until something else sets it; recalculateTotals passes it to the price
     * formatter.
     */
    internal val currencyCode = mutableStateOf("")
    /**
     * In this class it is only written: the nested path's baseVariantId, or empty when that is
     * null.
     */
    internal val specialInstructions = mutableStateOf("")
    /**
     * Holds the nested option tree returned by the latest nested variant selection.
     */
    internal val _selectedOptionGroup = MutableStateFlow<UINestedParentVariantOption?>(null)
    /**
     * Comma-joined ids from the selected nested tree; addToCart sends it as restaurantName when
     * the age is confirmed.
     */
    internal val selectedOptionsText = mutableStateOf("")

    fun onEvent(event: GroceryContract) {
        when (event) {
            is ShareItemParamsImpl -> {
                // Only an explicit false shares directly; true or null runs the load action first.
                if (fendevikFeatureFlags.isAdjustEnabled() != false) {
                    viewModelScope.launch {
                        LoadItemDetailsAction(this@MenuItemDetailsViewModel, event)(this)
                    }
                } else {
                    shareHandler.shareMenuItem(event)
                }
            }

            is GetMenuItemDetails -> viewModelScope.launch { StoreSelectionObserver(this@MenuItemDetailsViewModel, event)() }
            is ModifierOptionStepperChanged -> adjustOptionCount(event.stepperClickType, event.menuItemModifier, event.modifierOption)
            is ModifierOptionClicked -> {
                // A radio group keeps at most one option at quantity 1, because every other option
                // is set to 0.
                val group = event.menuItemModifier

                if (group.isRadioButton) {
                    val option = event.modifierOption
                    // Clicking an unselected option selects it. Clicking the selected one clears
                    // the whole group when the group is optional, but keeps it selected when the
                    // group is required.
                    val isSelection = option.quantity == 0 || group.isRequired

                    val updatedOptions = group.modifierOptions.map { opt ->
                        if (opt.id == option.id && isSelection) {
                            opt.copy(quantity = 1)
                        } else {
                            opt.copy(quantity = 0)
                        }
                    }

                    _uiState.update { it.copy(menuModifierList = replaceGroup(group, updatedOptions)) }
                } else {
                    // Other groups flip only the clicked option and leave their siblings as they
                    // are.
                    toggleOption(group, event.modifierOption)
                }

                // Totals must come before the calorie total, which is the order every selection
                // path uses.
                recalculateTotals()
                updateMaxQuantity()
            }

            AddToCartEvent -> {
                val itemDetails = uiState.value.menuItemDetails
                // An age-restricted item goes through ProductDetailsLoader while
                // isAddToCartAllowed is true. clearAddToCartResult sets that flag to false, so
                // such items then reach addToCart directly.
                if (itemDetails?.content?.isPlus18Item == true && uiState.value.isAddToCartAllowed) {
                    val itemId = uiState.value.menuItemDetails?.content?.itemId.orEmpty()
                    val brandId = uiState.value.restaurant?.id.toString()
                    val branchId = uiState.value.restaurant?.branchId ?: ""
                    viewModelScope.launch {
                        ProductDetailsLoader(this@MenuItemDetailsViewModel, brandId, branchId, itemId).load()
                    }
                } else {
                    addToCart()
                }
            }

            is MenuItemQuantityChangedEvent -> {
                // The event's quantity is taken as given, with no bounds check here.
                quantity.intValue = event.quantity
                recalculateTotals()
                updateMaxQuantity()
            }

            is UpdateNestedVariantSelection -> {
                val selectedId = event.selectedVariantId
                // Each early return leaves the state untouched when the content, the selected tree
                // or its default path is missing.
                val itemDetails = uiState.value.menuItemDetails?.content ?: return
                val selectedOptionGroup = itemDetails.nestedParentVariantOption?.selectMenuItem(selectedId) ?: return
                val defaultPath = selectedOptionGroup.findDefaultItem() ?: return
                defaultPath.menuModifiersForVariant.selectDefaultOptions()
                val oldModifierList = uiState.value.selectedNestedModifierList
                val allModifiers = uiState.value.menuModifierList

                // Drops the groups that the previous nested selection added, matched by id, then
                // puts the new path's groups first. For example, with old [A, B], list [A, B, C]
                // and new path [X], the result is [X, C].
                val filteredAllModifiers = allModifiers.filterNot { oldModifierList.any { old -> old.id == it.id } }
                val newModifierList = defaultPath.menuModifiersForVariant + filteredAllModifiers

                _uiState.update { state ->
                    state.copy(
                        menuItemDetails = if (state.menuItemDetails != null) {
                            // Copies every content field and replaces only
                            // nestedParentVariantOption; details that were null stay null.
                            MenuItemDetailsResponse(
                                content = UIItemDetailsContent(
                                    description = itemDetails.description,
                                    image = itemDetails.image,
                                    itemId = itemDetails.itemId,
                                    itemName = itemDetails.itemName,
                                    calories = itemDetails.calories,
                                    modifiers = itemDetails.modifiers,
                                    menuTags = itemDetails.menuTags,
                                    discountPrice = itemDetails.discountPrice,
                                    originalPrice = itemDetails.originalPrice,
                                    isHaveValidDiscount = itemDetails.isHaveValidDiscount,
                                    variantOptions = itemDetails.variantOptions,
                                    variants = itemDetails.variants,
                                    nestedParentVariantOption = selectedOptionGroup,
                                    isHasVariant = itemDetails.isHasVariant,
                                    isPlus18Item = itemDetails.isPlus18Item,
                                    preparationTimeInMinutes = itemDetails.preparationTimeInMinutes,
                                    isHasPreparationTime = itemDetails.isHasPreparationTime,
                                ),
                            )
                        } else {
                            null
                        },
                        selectedNestedModifierList = defaultPath.menuModifiersForVariant,
                        menuModifierList = newModifierList,
                    )
                }
                // These fields feed the recalculation below, so they are set before it runs.
                basePrice = defaultPath.price
                variantPrice = defaultPath.originalPrice
                discountAmount = defaultPath.calories
                specialInstructions.value = defaultPath.baseVariantId ?: ""
                selectedOptionsText.value = selectedOptionGroup.collectSelectedIds().joinToString(", ")
                _selectedOptionGroup.update { selectedOptionGroup }
                recalculateTotals()
                updateMaxQuantity()
            }

            is MenuVariantTypeChanged -> applySelectionState(event.menuVariantType)
            is MenuSizeChanged -> applyItem(event.menuVariantSize)
            is RefreshLimitsEvent -> _uiState.update {
                // Stores the position of the first unmet group, or null when every group is met,
                // and marks add to cart as clicked.
                it.copy(menuSectionIndex = computeMaxQuantity(), addToCartClicked = true)
            }

            is MenuItemDetailsAction -> {
                // Ignored until a restaurant is in the state.
                val restaurant = uiState.value.restaurant ?: return

                val productId = uiState.value.productId

                val id = restaurant.id

                val branchId = restaurant.branchId

                val currency = currencyCode.value
                currencyCode.value = currency

                viewModelScope.launch { ProductLoader(this@MenuItemDetailsViewModel, id, branchId, productId, currency) }
            }

            // Confirming the age makes the holder's visible flag true.
            AgeConfirmedEvent -> ageConfirmationUseCase.mutableVisible.update { true }
        }
    }

    /**
     * Sets the variant and its size list, then picks the first size through applyItem. An empty
     * size list keeps the previous selectedSize and prices.
     */
    internal fun applySelectionState(selectedVariantType: UIParentVariant) {
        _uiState.update {
            it.copy(
                selectedVariant = selectedVariantType,
                menuItemSizeList = selectedVariantType.subVariantOptionList,
            )
        }
        if (_uiState.value.menuItemSizeList.isNotEmpty()) {
            val subVariantOption = _uiState.value.menuItemSizeList.first()
            applyItem(subVariantOption)
        }
    }

    /**
     * Applies the defaults to the size's groups and swaps them in for the groups of the previously
     * selected size, matched by id. A null group list counts as empty.
     */
    internal fun applyItem(subVariantOption: UISubVariantOption) {
        (subVariantOption.menuModifiersForVariant ?: emptyList()).selectDefaultOptions()
        val oldModifierSizeList = _uiState.value.selectedSize?.menuModifiersForVariant ?: emptyList()
        val allModifiers = _uiState.value.menuModifierList

        val filteredAllModifiers = allModifiers.filterNot { oldModifierSizeList.any { old -> old.id == it.id } }
        val newModifierList = (subVariantOption.menuModifiersForVariant ?: emptyList()) + filteredAllModifiers

        _uiState.update {
            it.copy(
                menuModifierList = newModifierList,
                selectedSize = subVariantOption,
            )
        }

        basePrice = subVariantOption.discountPrice
        variantPrice = subVariantOption.originalPrice
        discountAmount = subVariantOption.calories
        recalculateTotals()
        updateMaxQuantity()
    }

    /**
     * Returns without effect when the content or restaurant is missing. Modifier groups are split
     * by ItemType into selectedOptions and optionalChoices, each copied into a new ArrayList.
     * Example: with no age confirmation, variant "Pizza" and size "Large" give "Pizza , Large". If
     * either name is blank, the text is empty.
     */
    fun addToCart() {
        val item = uiState.value.menuItemDetails?.content ?: return
        val selectedStore = uiState.value.restaurant ?: return
        val allOptions = uiState.value.menuModifierList

        val generalItems = allOptions.filterAvailableByType(ItemType.General)
        val variantItems = allOptions.filterAvailableByType(ItemType.Variant)

        val variant = uiState.value.selectedVariant?.variantOptionName.orEmpty()
        val size = uiState.value.selectedSize?.variantOptionValueName.orEmpty()
        val instruction = when {
            uiState.value.isAgeConfirmed -> selectedOptionsText.value
            variant.isNotBlank() && size.isNotBlank() -> "$variant , $size"
            else -> ""
        }
        viewModelScope.launch {
            AddCartItemAction(
                viewModel = this@MenuItemDetailsViewModel,
                item = item,
                selectedOptions = ArrayList(generalItems),
                optionalChoices = ArrayList(variantItems),
                restaurant = selectedStore,
                restaurantName = instruction,
            )()
        }
    }

    /**
     * Quantity 0 becomes 1, and any other count becomes 0, so a count of 3 also resets to 0. The
     * caller recalculates afterwards.
     */
    internal fun toggleOption(group: MenuModifier, clicked: ModifierOption) {
        fun isSameOptionName(given: ModifierOption): Boolean = given.id == clicked.id
        val toggled = clicked.copy(quantity = if (clicked.quantity == 0) 1 else 0)
        val newOptions = group.modifierOptions.replace(newValue = toggled, block = ::isSameOptionName)
        _uiState.update { it.copy(menuModifierList = replaceGroup(group, newOptions)) }
    }

    /**
     * NONE resets the count to 0, and the new count is not bounded by this method.
     */
    internal fun adjustOptionCount(stepAction: QuantityAction, group: MenuModifier, option: ModifierOption) {
        fun isSameOption(given: ModifierOption): Boolean = given.id == option.id

        val newCount = when (stepAction) {
            QuantityAction.DECREASE -> option.quantity - 1
            QuantityAction.INCREASE -> option.quantity + 1
            QuantityAction.NONE -> 0
        }
        val updated = option.copy(quantity = newCount)
        val newOptions = group.modifierOptions.replace(newValue = updated, block = ::isSameOption)
        _uiState.update { it.copy(menuModifierList = replaceGroup(group, newOptions)) }
        recalculateTotals()
        updateMaxQuantity()
    }

    /**
     * Example: basePrice 10, size discountPrice 12, one option priced 2 at quantity 2 gives
     * selectedTotal 4. calculatePrice returns 12 + 4 = 16, and quantity 3 makes 48 before
     * formatting. A size price of 10, 0 or null would give 10 + 4 = 14 instead.
     * canAddItemToCartSuccessfully is true only when every group meets its minimum.
     */
    internal fun recalculateTotals() {
        selectedTotal = uiState.value.menuModifierList.sumOf { group ->
            group.modifierOptions.sumOf { option -> option.price * option.quantity }
        }
        _uiState.update { state ->
            state.copy(
                totalItemPrice = (basePrice.calculatePrice(uiState.value.selectedSize?.discountPrice, selectedTotal) * quantity.intValue).getFormattedPriceUsingCurrencyCode(
                    currencyHelper = currencyHelper,
                    currencyCode = currencyCode.value,
                ),
                totalItemOriginalPrice = (variantPrice.calculatePrice(uiState.value.selectedSize?.originalPrice, selectedTotal) * quantity.intValue).getFormattedPriceUsingCurrencyCode(
                    currencyHelper = currencyHelper,
                    currencyCode = currencyCode.value,
                ),
                menuSectionIndex = computeMaxQuantity(),
                canAddItemToCartSuccessfully = computeMaxQuantity().isNull() && !hasUnmetRequirements(),
                addToCartClicked = !computeMaxQuantity().isNull() && !hasUnmetRequirements(),
            )
        }
    }

    /**
     * Example: a size with 350 calories (not 0 and unequal to discountAmount) plus one option of
     * 50 calories at quantity 2 gives 450, stored as totalCalories. Fractions are cut off by
     * toInt.
     */
    internal fun updateMaxQuantity() {
        val modifiersTotal = uiState.value.menuModifierList
            .sumOf { it.modifierOptions.sumOf { option -> option.calories * option.quantity } }

        maxQuantity.intValue = discountAmount.calculatePrice(uiState.value.selectedSize?.calories ?: 0.0, modifiersTotal).toInt()
        _uiState.update { it.copy(totalCalories = maxQuantity.intValue) }
    }

    /**
     * Copies the group with the new options and replaces the entry with the same id in a copy of
     * the current list. It reads uiState at call time, so it works inside update lambdas.
     */
    internal fun replaceGroup(group: MenuModifier, updatedOptions: List<ModifierOption>): List<MenuModifier> {
        fun isSameGroup(given: MenuModifier): Boolean = given.id == group.id
        val newGroup = group.copyWithModifierOptions(ArrayList(updatedOptions))
        return uiState.value.menuModifierList.toList().replace(
            newValue = newGroup,
            block = ::isSameGroup,
        )
    }

    /**
     * Finds the first group whose selected quantities sum below minimumOptions and adds 3 for
     * items with variants, otherwise 2. For example, an unmet second group on an item with
     * variants gives 1 + 3 = 4. When every group is satisfied, it returns null.
     */
    internal fun computeMaxQuantity(): Int? {
        val offset = if (uiState.value.menuItemDetails?.content?.isHasVariant == true) 3 else 2
        val indexOfFirstUnsatisfied = uiState.value.menuModifierList.indexOfFirst { group ->
            val totalSelection = group.modifierOptions.sumOf { o -> o.quantity }
            totalSelection < group.minimumOptions
        }
        return if (indexOfFirstUnsatisfied == -1) null else indexOfFirstUnsatisfied + offset
    }

    /**
     * True when any group has fewer selected units than its minimum; an empty list counts as fully
     * met.
     */
    internal fun hasUnmetRequirements(): Boolean {
        val modifiers = uiState.value.menuModifierList
        return if (modifiers.isEmpty()) {
            false
        } else {
            modifiers.any { group ->
                val required = group.minimumOptions
                val selected = group.modifierOptions.sumOf(ModifierOption::quantity)
                selected < required
            }
        }
    }

    // Uses the variant's value unless it is missing, zero or equal to this value, then adds the extra amount.
    internal fun Double.calculatePrice(variantPrice: Double?, extra: Double): Double {
        // A null variant price becomes 0.0 and so falls into the first branch.
        val otherPrice = variantPrice ?: 0.0
        return if (this == otherPrice || otherPrice == 0.0) {
            this + extra
        } else {
            otherPrice + extra
        }
    }
}
