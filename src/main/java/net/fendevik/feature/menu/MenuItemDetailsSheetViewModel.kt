/*
 * Keeps the state of a menu item details sheet in one MutableStateFlow of MenuItemDetailsState,
 * with Compose states beside it for calories, unit count, currency code, selected variant and note
 * text. Events enter through onEvent, which changes the modifier sections, size or nested variant
 * in _menuState and then runs recalculatePrices followed by updateCaloriesAndQuantity. Both of
 * those read menuModifierList and the base fields itemBasePrice, itemBaseTotal, caloriesPerUnit
 * and caloriesBase, so a branch must set those fields before it recalculates. Loading the product,
 * checking preparation time, sharing and adding to the cart are handed to helper objects that
 * receive this view model and run in viewModelScope.
 */
package net.fendevik.feature.menu

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.common.extensions.isNull
import net.fendevik.core.common.extensions.replace
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPrice
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

/**
 * The three state toggles read their feature flags once, when the view model is built;
 * isAdjustEnabled is read again on every share request.
 */
class MenuItemDetailsSheetViewModel(
    val menuItemDetailsRepository: MenuItemDetailsRepository,
    val currencyHelper: CurrencyHelper,
    private val shareHandler: MenuNavigationEvent,
    val deeplinkRepository: MenuRemoteDependencies,
    private val fendevikFeatureFlags: FendevikFeatureFlags,
    val cartRepository: CartRepository,
    val storeMenuLogEventsUseCase: MenuAnalyticsHolder,
) : ViewModel() {
    /**
     * A toggle is on only when its flag returns true.
     */
    val _menuState = MutableStateFlow(
        MenuItemDetailsState(
            sharedMenuItemEnabled = fendevikFeatureFlags.canShareMenuItem() == true,
            nestedVariantsEnabled = fendevikFeatureFlags.isNestedVariantsEnabled() == true,
            isItemPreparationTimeEnabled = fendevikFeatureFlags.isItemPreparationTimeEnabled() == true,
        )
    )
    /**
     * Returns the very same mutable flow as _menuState, so a write through either name changes one
     * shared state.
     */
    val menuState: MutableStateFlow<MenuItemDetailsState> get() = _menuState
    val totalCaloriesState = mutableIntStateOf(0)
    val caloriesBurnRateState = mutableIntStateOf(0)
    /**
     * Starts at 1 and multiplies both price totals, but not the calorie totals.
     */
    val unitCountState = mutableIntStateOf(1)
    /**
     * Stays empty until MenuItemDetailsParams sets it. Only the discounted total is formatted with
     * this code; the original total uses getFormattedPrice without it.
     */
    private val currencyCodeState = mutableStateOf("")
    val selectedVariantIdState = mutableStateOf("")
    private val selectedVariantFlow = MutableStateFlow<NestedParentVariantOption?>(null)
    /**
     * Holds the selected nested variant ids joined with ", ", and becomes the cart note when
     * isAddToCartAllowed is set.
     */
    val branchNameState = mutableStateOf("")

    // Base price per item (unit)
    var itemBasePrice: Double = 0.0

    // Base calories per item (unit)
    var caloriesPerUnit: Double = 0.0

    /**
     * The undiscounted counterpart of itemBasePrice. Set together with it by loadItemDetails and
     * by nested variant selection.
     */
    var itemBaseTotal:Double = 0.0
    /**
     * Sum of price times quantity over every option in every section, recomputed at the start of
     * each recalculatePrices call.
     */
    var selectionTotal: Double = 0.0
    /**
     * Despite the name, holds the base burn-rate minutes, not calories.
     */
    var caloriesBase: Int = 0

    companion object {
        const val INDEX_ZERO = 0
    }

    /**
     * Each total is calculateTotal(base, size value, selectionTotal) times the unit count.
     * Example: itemBasePrice 10, size discountPrice 12, two options at 1.5 each, 2 units gives (12
     * + 3) × 2 = 30.
     */
    fun recalculatePrices() {
        selectionTotal = _menuState.value.menuModifierList.sumOf { section ->
            section.modifierOptions.sumOf { it.price * it.quantity }
        }

        // menuSectionIndex points at the first incomplete section, or is null.
        // canAddItemToCartSuccessfully is true only when no section is below its minimum, and
        // addToCartClicked is true only when one is.
        _menuState.update {
            it.copy(
                totalItemPrice = (calculateTotal(
                    itemBasePrice,
                    _menuState.value.selectedSize?.discountPrice,
                    selectionTotal
                ) * unitCountState.intValue).getFormattedPriceUsingCurrencyCode(currencyHelper,currencyCodeState.value),
                totalItemOriginalPrice = (calculateTotal(
                    itemBaseTotal,
                    _menuState.value.selectedSize?.originalPrice,
                    selectionTotal
                ) * unitCountState.intValue).getFormattedPrice(currencyHelper),
                menuSectionIndex = computeMaxQuantity(),
                canAddItemToCartSuccessfully = computeMaxQuantity().isNull() && !hasIncompleteSection(),
                addToCartClicked = !computeMaxQuantity().isNull() && !hasIncompleteSection(),
            )
        }
    }

    /**
     * Returns a section index offset by a fixed header count, not a quantity. Example: with
     * variants, if the section at index 1 is the first below its minimum, the result is 3 + 1 = 4.
     * It is null when every section is complete.
     */
    fun computeMaxQuantity(): Int? {
        val defaultMax = if (_menuState.value.menuItemDetails?.content?.isHasVariant == true) 3 else 2
        // Index of the first section whose selected quantity is below its minimum
        val firstIncompleteIndex = _menuState.value.menuModifierList
            .indexOfFirst {
                // Quantities are summed, so a single option stepped up to 2 counts as two toward
                // the minimum.
                it.modifierOptions.sumOf { opts -> opts.quantity } < it.minimumOptions
            }
        return if (firstIncompleteIndex == -1) null else defaultMax + firstIncompleteIndex
    }

    /**
     * Uses the same per-section test as computeMaxQuantity, so it is true exactly when that method
     * returns non-null. An empty list gives false.
     */
    private fun hasIncompleteSection(): Boolean = _menuState.value.menuModifierList
        .takeIf { it.isNotEmpty() }
        ?.mapNotNull { modifier ->
            val min = modifier.minimumOptions
            val selected = modifier.modifierOptions.sumOf { it.quantity }
            if (selected < min) modifier else null
        }
        .orEmpty()
        .isNotEmpty()


    /**
     * Flips quantity only between 0 and 1, so an option at 2 from the stepper drops to 0. Prices
     * are not recalculated here; the caller does that.
     */
    private fun toggleOption(section: UiMenuModifier, option: ModifierOption) {

        val updatedOptions = section.modifierOptions
            .replace(option.copy(quantity = if (option.quantity == 0) 1 else 0)) { it.id == option.id }
        val uiModifierItem = replaceSectionOptions(section, updatedOptions)
        _menuState.update { it.copy(menuModifierList = uiModifierItem) }
    }



    /**
     * Example: caloriesPerUnit 300, size calories 350, selected options 120 gives 350 + 120 = 470.
     * The size value wins because it is non-zero and differs from the base.
     */
    fun updateCaloriesAndQuantity() {
        val selectedSum = _menuState.value.menuModifierList
            .flatMap { it.modifierOptions }
            .sumOf { it.calories.value * it.quantity }
        val burnRateSum = _menuState.value.menuModifierList
            .flatMap { it.modifierOptions }
            .sumOf { it.calories.burnRateInMinutes * it.quantity }
        // toInt truncates the fractional part toward zero.
        val finalCalories = (calculateTotal(
            caloriesPerUnit,
            _menuState.value.selectedSize?.calories?.value?.toDouble() ?: 0.0,
            selectedSum
        )).toInt()
        // totalCaloriesState receives the calorie total and caloriesBurnRateState the burn-rate minutes.
        // Neither is multiplied by unitCountState, unlike the prices.
        totalCaloriesState.intValue = finalCalories
        // Burn-rate minutes follow the same size-or-base rule through calculateTotal, with
        // caloriesBase as the base.
        val sizeBurnRate = _menuState.value.selectedSize?.calories?.burnRateInMinutes ?: 0
        caloriesBurnRateState.intValue = calculateTotal(
            caloriesBase.toDouble(),
            sizeBurnRate.toDouble(),
            burnRateSum.toDouble()
        ).toInt()
        // Copies both Compose values into the flow so collectors of menuState see the same totals.
        _menuState.update {
            it.copy(
             totalCalories = totalCaloriesState.intValue,
             totalCaloriesBurnRate = caloriesBurnRateState.intValue
         ) }
    }



    // Uses the selected size's value when it is set and differs from the item's own value
    fun calculateTotal(itemPrice: Double, selectedSizePrice: Double?, optionsSum: Double): Double {
        // A null size value becomes 0.0, which falls back to itemPrice. Example: item 10 with size
        // 12 uses 12; with size 0 or null, or size 10, it uses 10; optionsSum is then added.
        val baseItemPrice: Double = selectedSizePrice ?: 0.0
        val basePrice = if (itemPrice == baseItemPrice || baseItemPrice == 0.0) {
            itemPrice
        } else {
            baseItemPrice
        }
        return basePrice + optionsSum
    }


    /**
     * Every branch that changes modifiers, size, variant or unit count ends by recalculating
     * prices first and calories second.
     */
    fun onEvent(event: MenuItemEvent) {
        when (event) {
            is MenuItemDetailsParams -> {
                val productId = event.productId
                val restaurantId = event.restaurant.id
                val branchId = event.restaurant.branchId
                // currencyCodeState holds the currency code used to format itemPrice, and it is reused by
                // RetryCartEvent.
                event.currency.let { currencyCodeState.value = it }

                viewModelScope.launch {
                    loadProduct(restaurantId, branchId, productId,event.currency )
                }

                // The restaurant and productId are stored so RetryCartEvent and
                // AddToCartClickedEvent can read them later.
                _menuState.update {
                    it.copy(
                        restaurant = event.restaurant,
                        productId = event.productId
                    )
                }
            }

            is ModifierOptionClicked -> {
                val section = event.menuItemModifier
                // In a radio section, picking an unselected option selects only it. Picking the
                // selected one clears the whole section unless the section is required, in which
                // case the option stays selected.
                if (section.isRadioButton) {
                    val chosen = event.modifierOption
                    val isSelect = chosen.quantity == 0 || section.isRequired

                    val updatedOptions = section.modifierOptions.map { current ->
                        when {
                            current.id == chosen.id && isSelect -> current.copy(quantity = 1)
                            else -> current.copy(quantity = 0)
                        }
                    }
                     val uiModifierItem = replaceSectionOptions(section, updatedOptions)
                    _menuState.update { it.copy(menuModifierList = uiModifierItem) }
                } else {
                    // Sections that are not radio buttons toggle the clicked option on its own and
                    // leave the others as they are.
                    toggleOption(section, event.modifierOption)
                }

                // Both recalculations read menuModifierList from _menuState, so they must run after
                // the section update above.
                recalculatePrices()
                updateCaloriesAndQuantity()
            }
            is MenuItemQuantityChanged -> {
                // The new quantity is stored as given and scales only the prices.
                unitCountState.intValue = event.quantity
                recalculatePrices()
                updateCaloriesAndQuantity()
            }

            is ModifierOptionStepperChanged -> {
                // changeOptionCount writes the section and runs both recalculations itself.
                changeOptionCount(event.stepperClickType, event.menuItemModifier, event.modifierOption)
            }


            is GroceryCategoryCard -> {
                // Marks the add button as pressed and points at the first incomplete section, or
                // null, without recalculating prices.
                _menuState.update {
                    it.copy(menuSectionIndex = computeMaxQuantity(), addToCartClicked = true)
                }
            }

            is AddToCartClickedEvent -> {
                // The preparation-time check runs only when the item reports a preparation time
                // and the feature flag is on; otherwise the item goes straight to addToCart.
                if (_menuState.value.menuItemDetails?.content?.isHasPreparationTime == true
                    && _menuState.value.isItemPreparationTimeEnabled
                ) {
                    val itemId = _menuState.value.menuItemDetails?.content?.itemId ?: ""
                    val restaurantId = _menuState.value.restaurant?.id.toString()
                    val branchId = _menuState.value.restaurant?.branchId ?: ""
                    viewModelScope.launch {
                       loadPrepTime(restaurantId = restaurantId, branchId = branchId, itemId = itemId)
                    }
                } else {
                    addToCart()
                }
            }

            is RetryCartEvent -> {
                // Does nothing until MenuItemDetailsParams has stored a restaurant. It then
                // reloads with the stored productId and currency code.
                val restaurant = _menuState.value.restaurant
                if (restaurant != null) {
                    val productId = _menuState.value.productId
                    val restaurantId = restaurant.id
                    val branchId = restaurant.branchId
                    currencyCodeState.value = currencyCodeState.value
                    viewModelScope.launch {
                        loadProduct(restaurantId, branchId, productId,currencyCodeState.value)
                    }
                }
            }

            is MenuItemShareRequest -> {
                // A null flag result counts as enabled. When enabled, sharing goes through
                // trackShare; otherwise the share handler is called directly.
                val isAdjustEnabled = fendevikFeatureFlags.isAdjustEnabled() ?: true
                    if (isAdjustEnabled) {
                        viewModelScope.launch {
                            trackShare(event)
                        }
                    } else {
                        (shareHandler as MenuItemShareHandler).shareMenuItem(event)
                    }
            }

            is MenuSizeChanged -> {
                // A size change swaps that size's modifier sections and base values in through
                // loadItemDetails.
                loadItemDetails(event.menuVariantSize)
            }

            is MenuVariantTypeChanged -> {
                // A variant type change stores the type and then selects the first of its sizes.
                onBranchSelected(event.menuVariantType)
            }

            is UpdateNestedVariantSelection -> {
                val variantId = event.selectedVariantId
                // Stops without changes when there are no item details, no variant matches the id,
                // or no option is resolved as selected.
                val menuItemDetails = _menuState.value.menuItemDetails?.content ?: return
                val nestedOption = menuItemDetails.nestedParentVariantOption
                val selectedVariant = nestedOption?.selectVariant(variantId)

                if (selectedVariant == null) return
                val selectedOption = selectedVariant.findSelectedVariant()

                if (selectedOption == null) return
                // Required defaults are applied before the sections are merged into state, so
                // preselected options count from the first recalculation.
                selectedOption.menuModifiersForVariant.applyRequiredDefaults()

                // Sections from the previous nested choice are removed by id and the new ones are
                // put in front, so switching variants swaps sections without duplicating them.
                val selectedIds = _menuState.value.selectedNestedModifierList.map { it.id }.toSet()
                val filteredModifiers = _menuState.value.menuModifierList.filterNot { it.id in selectedIds }
                val selected = selectedOption.menuModifiersForVariant
                _menuState.update { state ->
                    state.copy(
                        menuItemDetails = state.menuItemDetails?.let {
                            // The content is rebuilt with the chosen variant only when the state
                            // still holds item details.
                            UIMenuItemDetailsResponse(
                                menuItemDetails.copy(nestedParentVariantOption = selectedVariant)
                            )
                        },
                        selectedNestedModifierList = selected,
                        menuModifierList = selected + filteredModifiers,
                    )
                }

                // price is used as the discounted base and originalPrice as the undiscounted one.
                // Both must be set before the recalculations below.
                itemBasePrice = selectedOption.price
                itemBaseTotal = selectedOption.originalPrice
                caloriesPerUnit = selectedOption.calories.value
                caloriesBase = selectedOption.calories.burnRateInMinutes
                // Becomes empty when the option has no baseVariantId.
                selectedVariantIdState.value = selectedOption.baseVariantId ?: ""
                branchNameState.value = selectedVariant.collectSelectedIds().joinToString(", ")
                selectedVariantFlow.update { selectedVariant }

                recalculatePrices()
                updateCaloriesAndQuantity()
            }

        }
    }

    /**
     * Stores the variant type and its size list. When that list is empty, the previous
     * selectedSize and prices stay unchanged.
     */
    fun onBranchSelected(selectedBranch: UIParentVariant) {
        _menuState.update {
            it.copy(selectedVariant = selectedBranch, menuItemSizeList = selectedBranch.subVariantOptionList)
        }

        if (_menuState.value.menuItemSizeList.isNotEmpty()) {
            loadItemDetails(_menuState.value.menuItemSizeList.first())
        }
    }

    fun loadItemDetails(menuVariantSize: SubVariantOption) {
        // A size without modifier sections is treated as having none.
        val safeMinimumOptions = menuVariantSize.menuModifiersForVariant ?: emptyList()
        safeMinimumOptions.applyRequiredDefaults()

        // Sections of the previously selected size are removed by id. Example: list [A, B, C]
        // where A and B belonged to the old size, new size with D gives [D, C].
        val selectedModifierIds = _menuState.value.selectedSize?.menuModifiersForVariant?.map { it.id } ?: emptyList()
        val filteredModifiers =
           _menuState.value.menuModifierList.filterNot { it.id in selectedModifierIds }
        val selected =  menuVariantSize.menuModifiersForVariant ?: emptyList()

        _menuState.update {
            it.copy(
                selectedSize = menuVariantSize,
                menuModifierList = selected + filteredModifiers
            )
        }

        // discountPrice becomes the base, so calculateTotal sees base and size values as equal and
        // uses the base. The base fields must be set before the recalculations that read them.
        itemBasePrice = menuVariantSize.discountPrice
        itemBaseTotal = menuVariantSize.originalPrice
        caloriesPerUnit = menuVariantSize.calories.value
        caloriesBase = menuVariantSize.calories.burnRateInMinutes
        recalculatePrices()
        updateCaloriesAndQuantity()
    }

    fun addToCart() {
        // Returns without effect when there are no item details or no restaurant.
        val product = _menuState.value.menuItemDetails?.content ?: return
        val restaurant = _menuState.value.restaurant
        restaurant ?: return
        // The sections are split by ItemType into general and variant groups for the cart request.
        val selectedModifiersGeneral =
            _menuState.value.menuModifierList.filterGroupsByType(ItemType.General)
        val selectedNestedModifierList =
            _menuState.value.menuModifierList.filterGroupsByType(ItemType.Variant)

        val branchName = _menuState.value.selectedVariant?.variantOptionName.orEmpty()
        val sizeName = _menuState.value.selectedSize?.variantOptionValueName.orEmpty()

        // With isAddToCartAllowed, the note is the joined nested variant ids. Otherwise it is
        // "branch , size" only when both names are non-blank, and empty if not.
        val note = if (_menuState.value.isAddToCartAllowed) {
            branchNameState.value
        } else {
            if (branchName.isBlank() || sizeName.isBlank()) {
                ""
            } else {
                "$branchName , $sizeName"
            }
        }


        viewModelScope.launch {
            loadAddToCart(
                product = product,
                selectedModifier = selectedModifiersGeneral,
                selectedNestedModifier = selectedNestedModifierList,
                restaurant = restaurant,
                note = note
            )
        }
    }


    /**
     * Returns a new section list built from the current menuModifierList with the section of the
     * same id replaced. The caller writes it into state.
     */
    private fun replaceSectionOptions(
        section: UiMenuModifier,
        options: List<ModifierOption>
    ): List<UiMenuModifier> {
        val copySection = section.copyWithModifierOptions(modifierOptions = ArrayList(options))
        return _menuState.value.menuModifierList.toList()
            .replace(copySection) { it.id == copySection.id }
    }

    private fun changeOptionCount(
        stepperClickType: StepperClickType,
        section: UiMenuModifier,
        option: ModifierOption
    ) {
        // Increment adds 1, Decrement subtracts 1, and Reset sets the quantity to 0.
        val updatedOption = option.copy(
            quantity = when (stepperClickType) {
                StepperClickType.Increment -> option.quantity + 1
                StepperClickType.Decrement -> option.quantity - 1
                StepperClickType.Reset -> 0
            }
        )
        val updatedOptions = section.modifierOptions
            .replace(updatedOption) { it.id == updatedOption.id }
        val uiModifierItem = replaceSectionOptions(section, updatedOptions)
        _menuState.update { it.copy(menuModifierList = uiModifierItem) }

        recalculatePrices()
        updateCaloriesAndQuantity()

    }


    /** Loads the details of [productId]; prices are formatted in [currency]. */
    suspend fun loadProduct(restaurantId: String, branchId: String, productId: String, currency: String) =
        ProductLoadingCoroutine(this, restaurantId, branchId, productId, currency)()

    /** Asks whether the item can be added now (its preparation time); a yes adds it. */
    suspend fun loadPrepTime(restaurantId: String, branchId: String, itemId: String) =
        ProductDetailsLoader(this, restaurantId, branchId, itemId)(viewModelScope)

    /** Fetches the item's share link from the backend (once), or sends the known one again. */
    suspend fun trackShare(event: MenuItemShareRequest) = MenuItemDetailsLoader(this, event).load()

    /**
     * Hands the product, both modifier groups, the restaurant and the note to AddItemToCartAction,
     * which is invoked with this view model.
     */
    suspend fun loadAddToCart(
        product: UIItemDetailsContent,
        selectedModifier: ArrayList<UiMenuModifier>,
        selectedNestedModifier: ArrayList<UiMenuModifier>,
        restaurant: DomainCartRestaurant,
        note: String,
    ) = AddItemToCartAction(this, product, selectedModifier, selectedNestedModifier, restaurant, note)()
}
