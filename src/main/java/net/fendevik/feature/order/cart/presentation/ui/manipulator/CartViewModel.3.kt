/*
 * Drives the cart screen. It decodes the restaurant, and an optional reorder record, from saved
 * navigation arguments, then loads the cart and publishes everything through one CartState flow. A
 * normal cart reads the repository directly. A reorder first deletes the restaurant's stored items
 * and runs remoteCartUseCase with the order id, then reads the repository. UI actions arrive
 * through onEvent, which writes quantity changes to the repository, logs analytics on separate
 * coroutines, and sets one-shot fields (navigationEvent, error, openedItemImage) that the UI
 * clears with the matching Handled or Closed event. Because getCart keeps collecting the
 * repository flow, every stored change recomputes totals, offers and checkout eligibility.
 */
package net.fendevik.feature.order.cart.presentation.ui.manipulator

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainDeliveryOffer
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import net.fendevik.feature.order.cart.domain.useCase.CartUseCase
import net.fendevik.feature.order.cart.presentation.model.UiFavouriteOrderInfo
import net.fendevik.feature.order.cart.presentation.model.cart.CartItemImage
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartStatus
import net.fendevik.feature.order.checkout.domain.useCase.GetCartOffersUseCase
import net.fendevik.feature.order.core.analytics.Analytics
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.cache.domain.model.cart.DomainCartItem
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.feature.order.cart.presentation.mapper.toUiMenuItemModifier
import net.fendevik.feature.order.cart.presentation.model.UICartOffers
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.cart.presentation.model.cart.modifier.UiItemModifier
import net.fendevik.feature.order.cart.presentation.model.cart.modifier.UiModifierOption
import net.fendevik.feature.order.cart.presentation.model.menuItems.UiCartMenuItemsCatalog
import net.fendevik.feature.order.cart.presentation.model.menuItems.UiCartMenuSelectionItems

class CartViewModel(
    internal val repository: CartRepository,
    private val remoteCartUseCase: CartUseCase,
    private val getCartOffersUseCase: GetCartOffersUseCase,
    private val featureFlags: FendevikFeatureFlags,
    private val currencyHelper: CurrencyHelper,
    private val localUserSource: LocalUserSource,
    json: Json,
    internal val analytics: Analytics,
    ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * The argument arrives as a JSON string. A missing key gives null, while malformed JSON makes
     * decodeFromString throw during construction.
     */
    private val cartRestaurant = savedStateHandle.get<String>("cartRestaurant")?.let {
        json.decodeFromString<UiCartRestaurant>(it)
    }
    /**
     * The reorder record is decoded as nullable; whether it is present alone decides the reorder
     * path.
     */
    private val reOrderData = savedStateHandle.get<String>("reOrderData")?.let {
        json.decodeFromString<UiFavouriteOrderInfo?>(it)
    }
    /**
     * The initial state is built from the decoded arguments. Without cartRestaurant an error is
     * stored, and restaurantId becomes the text "null", because toString on a null receiver yields
     * that in Kotlin.
     */
    private val _state = MutableStateFlow(CartState(
        isLoading = true,
        error = if (cartRestaurant == null) FendevikError.General("CartRestaurant argument cannot be null") else null,
        restaurantId = cartRestaurant?.restaurantId.toString(),
        restaurantName = cartRestaurant?.restaurantName ?: "",
        uiCartStatus = cartRestaurant?.let { UiCartStatus(it.isBusy, it.nowWorking, it.isClosingSoon, it.scheduleEnabled, it.nextAvailableTime) },
        hasUnavailableItem = null,
        hasItemsPriceChanges = null,
        cartItems = emptyList(),
        itemsCount = null,
        userNote = null,
        cartOffer = null,
        cartOriginalPrice = 0.0,
        cartDiscountPrice = 0.0,
        formattedCartOriginalPrice = "",
        formattedCartDiscountPrice = "",
        haveDiscount = false,
        isReorder = reOrderData != null,
        canCheckout = false,
        openedItemImage = null,
        navigationEvent = null,
        cartRestaurant = cartRestaurant,
        orderPreparationTime = null
    ))

    /**
     * Read-only view for the UI; all writes go through _state.update.
     */
    val state: StateFlow<CartState> = _state.asStateFlow()

    init {
        // This reads state, so _state must be declared above this init block; Kotlin runs property
        // initializers and init blocks in declaration order.
        if (state.value.isReorder) {
            cartRestaurant?.let { cartRes ->
                val r = DomainCartRestaurant(
                    id = cartRes.restaurantId.toString(),
                    branchId = cartRes.branchId.toString(),
                    name = cartRes.restaurantName,
                    image = "",
                    cartItemsCount = 0,
                    minimumOrderPrice = cartRes.minimumOrder,
                    deliveryOffer = cartRes.deliveryOffer?.let { offer ->
                        DomainDeliveryOffer(
                            requiredOrderPrice = offer.minimumOrder,
                            maxDistance = offer.maxDistance,
                            amount = offer.amount
                        )
                    }
                )

                // Loading starts only when both cartRestaurant and an orderId exist; otherwise
                // nothing is launched and isLoading keeps its initial true.
                reOrderData?.orderId?.toString()?.let { orderId ->
                    viewModelScope.launch {
                        // These are two separately launched coroutines; the delete is not awaited
                        // before the order lookup starts.
                        repository.deleteRestaurantCartItems(r.id, r.branchId)
                    }
                    viewModelScope.launch(ioDispatcher) {
                        // The DomainCartRestaurant built above carries the ids as strings,
                        // converted from the argument's numeric ids.
                        getRemoteOrderDetails(orderId = orderId, cartRestaurant = r)
                    }
                }
            }
        } else {
            cartRestaurant?.let { restaurant ->
                viewModelScope.launch {
                    // Without cartRestaurant no load starts and the state keeps the argument error
                    // set in the initial state.
                    getCart(restaurant)
                }
            }
        }
    }

    /**
     * Single entry point for UI actions. Repository writes and analytics run in their own
     * coroutines, so this returns at once and the screen sees results through state.
     */
    fun onEvent(event: CartEvents) {
        when (event) {
            is CartEvents.DecreaseItemQuantity -> {
                viewModelScope.launch {
                    // The item's position is used as the repository id, and the quantity drops by
                    // exactly one per event.
                    repository.decreaseCartItemQuantity(id = event.item.position, quantity = 1)
                }
                // Analytics needs restaurant and branch ids, so no event is logged when the
                // argument is missing. The quantity logged is the one carried in the event's item.
                cartRestaurant?.let { cartRestaurant ->
                    viewModelScope.launch(Dispatchers.IO) {
                        logCartItemQuantityDecreasedEvent(
                            itemId = event.item.itemId,
                            restaurantId = cartRestaurant.restaurantId,
                            branchId = cartRestaurant.branchId,
                            itemName = event.item.name,
                            quantity = event.item.quantity,
                            totalCartValue = if (event.item.isSelected) event.item.totalPrice.toString() else event.item.discountPrice.toString()
                        )
                    }
                }
            }

            is CartEvents.IncreaseItemQuantity -> {
                viewModelScope.launch {
                    // The increase goes through increaseItemQuantity, which launches its own
                    // coroutine for the repository write.
                    increaseItemQuantity(item = event.item)
                }

                if (cartRestaurant != null) {
                    viewModelScope.launch(Dispatchers.IO) {
                        logCartItemQuantityIncreasedEvent(
                            itemId = event.item.itemId,
                            restaurantId = cartRestaurant.restaurantId,
                            branchId = cartRestaurant.branchId,
                            itemName = event.item.name,
                            quantity = event.item.quantity,
                            totalCartValue = if (event.item.isSelected) event.item.totalPrice.toString() else event.item.discountPrice.toString()
                        )
                    }
                }
            }

            is CartEvents.RemoveCartItem -> {
                viewModelScope.launch {
                    removeCartItem(event.item)
                }

                // The removal event logs the item's position, converted to a string, as its
                // itemId.
                if (cartRestaurant != null) {
                    viewModelScope.launch(Dispatchers.IO) {
                        logCartItemRemovedEvent(
                            itemId = event.item.position.toString(),
                            restaurantId = cartRestaurant.restaurantId,
                            branchId = cartRestaurant.branchId,
                            itemName = event.item.name
                        )
                    }
                }
            }

            is CartEvents.UpdateUserNote -> _state.update {
                // The note lives only in state; it is passed on as customerComment when checkout
                // navigation is built.
                it.copy(
                    userNote = event.note,
                )
            }

            is CartEvents.CartItemImageClicked -> {
                // Setting openedItemImage shows the image; CartItemImageClosed sets it back to
                // null.
                _state.update {
                    it.copy(
                        openedItemImage = CartItemImage(
                            image = event.item.image,
                            name = event.item.name
                        )
                    )
                }
            }

            CartEvents.CartItemImageClosed -> {
                _state.update {
                    it.copy(
                        openedItemImage = null
                    )
                }
            }

            CartEvents.ErrorHandled -> {
                // Clearing the error after the UI shows it keeps the same error from being handled
                // again.
                _state.update {
                    it.copy(
                        error = null,
                    )
                }
            }

            CartEvents.NavigationHandled -> {
                // navigationEvent is a one-shot field, so the UI must send NavigationHandled after
                // navigating or the event stays set.
                _state.update {
                    it.copy(
                        navigationEvent = null,
                    )
                }
            }

            CartEvents.CheckoutClicked -> {
                viewModelScope.launch(Dispatchers.IO) {
                    logCheckoutBeganEvent()
                }

                // The comparison with true treats a null flag as disabled.
                if (featureFlags.isLogCustomerData == true) {
                    val comment = state.value.userNote
                    if (comment != null && cartRestaurant != null) {
                        // A null note logs nothing, a blank note logs a removal, and any other
                        // text logs the comment itself.
                        if (comment.isBlank()) {
                            viewModelScope.launch(Dispatchers.IO) {
                                logCommentRemovedEvent(
                                    restaurantId = cartRestaurant.restaurantId,
                                    branchId = cartRestaurant.branchId
                                )
                            }
                        } else {
                            viewModelScope.launch(Dispatchers.IO) {
                                logCommentAddedEvent(
                                    restaurantId = cartRestaurant.restaurantId,
                                    branchId = cartRestaurant.branchId,
                                    comment = comment
                                )
                            }
                        }
                    }
                }

                viewModelScope.launch {
                    // If getUser emits null or completes without emitting, firstOrNull yields null
                    // and the login route is chosen.
                    if (localUserSource.getUser().firstOrNull() != null) {
                        cartRestaurant?.let {
                            // Charity or isLeap restaurants skip delivery info and go straight to
                            // checkout. If cartRestaurant is null while a user exists, no
                            // navigation is set.
                            if (it.isCharityRestaurant() || it.isLeap) {
                                _state.update { state ->
                                    state.copy(
                                        navigationEvent = CartNavigationHandler.NavigateToCheckout(
                                            restaurant = it,
                                            customerComment = state.userNote.orEmpty()
                                        ),
                                    )
                                }
                            } else {
                                // The subtotal follows haveDiscount: with cartDiscountPrice 8.0,
                                // cartOriginalPrice 10.0 and haveDiscount true, subTotal is 8.0.
                                _state.update { state ->
                                    state.copy(
                                        navigationEvent = CartNavigationHandler.NavigateToDeliveryInfo(
                                            restaurant = it,
                                            subTotal = if (state.haveDiscount) state.cartDiscountPrice else state.cartOriginalPrice,
                                            customerComment = state.userNote.orEmpty()
                                        ),
                                    )
                                }
                            }
                        }
                    } else {
                        _state.update { state ->
                            state.copy(
                                navigationEvent = CartNavigationHandler.NavigateToLogin
                            )
                        }
                    }
                }
            }

            is CartEvents.UpdateCartItemsStatus -> {
                viewModelScope.launch {
                    // Null ids are dropped before the status update, so it only receives non-null
                    // ids.
                    updateItemStatus(event.ids.filterNotNull())
                }
            }
        }
    }

    /**
     * Uses the restaurant's currency code, or an empty code when no restaurant argument was
     * decoded.
     */
    private fun formatPrice(price: Double): String {
        return price.getFormattedPriceUsingCurrencyCode(
            currencyHelper = currencyHelper,
            currencyCode = cartRestaurant?.currency.orEmpty()
        )
    }


    /**
     * Collects the restaurant's stored cart items for as long as viewModelScope lives. Each
     * emission maps the items to UI models and rewrites the totals, offers and checkout fields in
     * one state update.
     */
    private fun getCart(cartRestaurant: UiCartRestaurant) {
        viewModelScope.launch {
            repository.getRestaurantCartItems(
                cartRestaurant.restaurantId.toString(),
                cartRestaurant.branchId.toString()
            )
                .onStart {
                    // Loading is set again whenever collection starts, including when getCart is
                    // called after a reorder.
                    _state.update { it.copy(isLoading = true) }
                }
                .catchError { error ->
                    _state.update { it.copy(isLoading = false, error = error) }
                }
                .map { items ->
                    items.map { item ->
                        item.toUiCartItem(
                            isItemDiscountEnabled = featureFlags.isItemDiscountEnabled() == true,
                            formatTotalPrice = { price -> price?.let { formatPrice(it) } }
                        )
                    }
                }
                .collect { items ->
                    val itemsCount = items.sumOf { it.quantity }
                    // Worked example: one item with discountPrice 5.0, totalPrice 4.0 and quantity
                    // 2 gives totalOriginalPrice 10.0 here.
                    val totalOriginalPrice = items.sumOf { it.discountPrice * it.quantity }
                    // The same item gives totalDiscountPrice 8.0 here, so hasDiscount is true when
                    // the item discount flag is on.
                    val totalDiscountPrice = items.sumOf { it.totalPrice * it.quantity }
                    // This is the largest expiresAt across items, with null read as 0, and it
                    // becomes orderPreparationTime. An empty cart gives null.
                    val maxPreparationTime = items.maxOfOrNull { it.expiresAt ?: 0L }
                    // These flags read the UiCartItem fields isRemovable and isEnabled, filled
                    // from the item's status in toUiCartItem.
                    val hasMissingItems = items.any { it.isRemovable }
                    val hasChangedItems = items.any { it.isEnabled }
                    // A discount counts only with the flag on and a strictly lower discounted
                    // total; equal totals give false.
                    val hasDiscount = featureFlags.isItemDiscountEnabled() == true &&
                        totalDiscountPrice < totalOriginalPrice
                    // Offers are computed from the subtotal the user would pay, which is 8.0 in
                    // the example above, against the restaurant minimum and the free-delivery
                    // threshold (0.0 when there is no delivery offer).
                    val offers = getCartOffersUseCase.calculateCartOffers(
                        if (hasDiscount) totalDiscountPrice else totalOriginalPrice,
                        cartRestaurant.minimumOrder,
                        cartRestaurant.deliveryOffer?.minimumOrder ?: 0.0,
                        cartRestaurant.currency
                    )
                    // Checkout needs no missing items and a restaurant that is open or accepts scheduled orders
                    val canCheckout = !hasMissingItems &&
                        (cartRestaurant.isClosed == false || cartRestaurant.scheduleEnabled == true)
                    // Checkout stays disabled whenever the minimum order is not reached, even if
                    // canCheckout is true.
                    val isCheckoutEnabled =
                        if (offers is UICartOffers.MinimumOrderNotReached) false else canCheckout
                    val formattedTotalOriginalPrice = formatPrice(totalOriginalPrice)
                    val formattedTotalDiscountPrice = formatPrice(totalDiscountPrice)
                    // The error is cleared here, so a successful emission replaces any earlier
                    // catchError result.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            error = null,
                            hasUnavailableItem = hasMissingItems,
                            hasItemsPriceChanges = hasChangedItems,
                            cartItems = items,
                            itemsCount = itemsCount,
                            cartOffer = offers,
                            cartOriginalPrice = totalOriginalPrice,
                            cartDiscountPrice = totalDiscountPrice,
                            formattedCartOriginalPrice = formattedTotalOriginalPrice,
                            formattedCartDiscountPrice = formattedTotalDiscountPrice,
                            haveDiscount = hasDiscount,
                            canCheckout = isCheckoutEnabled,
                            orderPreparationTime = maxPreparationTime
                        )
                    }
                }
        }
    }

    /**
     * Runs remoteCartUseCase for the past order with loading and error handling. On each emission
     * it clears loading and restarts getCart, which starts another repository collection.
     */
    private fun getRemoteOrderDetails(orderId: String, cartRestaurant: DomainCartRestaurant) =
        viewModelScope.launch {
            remoteCartUseCase(orderId, cartRestaurant)
                .onStart {
                    // Loading is shown while the use case runs; failures end loading and store the
                    // error through catchError.
                    _state.update { it.copy(isLoading = true) }
                }
                .catchError { error ->
                    _state.update { it.copy(isLoading = false, error = error) }
                }.map { data ->
                    UiCartMenuItemsCatalog(
                        totalPrice = data.totalPrice,
                        currency = data.currency,
                        userCartComment = data.userCartComment,
                        restaurantId = data.restaurantId,
                        selectedCartMenuList = data.selectedCartMenuList.map { item ->
                            UiCartMenuSelectionItems(
                                uniqueId = item.uniqueId,
                                image = item.image,
                                itemName = item.itemName,
                                itemPrice = item.itemPrice,
                                itemId = item.itemId,
                                currency = item.currency,
                                quantity = item.quantity,
                                restaurantId = item.restaurantId,
                                originalPrice = item.originalPrice,
                                variantId = item.variantId,
                                variantName = item.variantName,
                                isHaveValidDiscount = item.isHaveValidDiscount,
                                status = item.status,
                                preparationTimeInMinutes =  item.preparationTimeInMinutes,
                                itemOptionsList = item.itemOptionsList.map {
                                    it.toUiMenuItemModifier()
                                }.toMutableList(),
                                itemChoicesList = item.itemChoicesList.map {
                                    it.toUiMenuItemModifier()
                                }.toMutableList(),
                            )
                        }.toMutableList()
                    )
                }.collect {
                    // Clearing loading and error here lets the following getCart drive the screen
                    // state.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            error = null
                        )
                    }

                    // The qualified name picks the class's UiCartRestaurant argument, not the
                    // DomainCartRestaurant parameter of the same name.
                    this@CartViewModel.cartRestaurant?.let {
                        getCart(it)
                    }
                }
        }

    /**
     * Adds exactly one unit through the repository, using the item's position as its id; it
     * returns the launched Job.
     */
    private fun increaseItemQuantity(item: UiCartItem) = viewModelScope.launch {
        repository.increaseCartItemQuantity(id = item.position, quantity = 1)
    }

    /**
     * Logs a quantity decrease with the base params. When the minimum offer flag is on, it adds
     * the cart value and whether the current offer is free delivery.
     */
    private fun logCartItemQuantityDecreasedEvent(
        restaurantId: Int,
        branchId: Int,
        itemId: String,
        itemName: String,
        quantity: Int,
        totalCartValue: String,
    ) = viewModelScope.launch {
        val params = hashMapOf<String, Any>(
            "restaurantId" to restaurantId,
            "branchId" to branchId,
            "itemId" to itemId,
            "itemName" to itemName,
            "quantity" to quantity
        )
        // Example: with the flag on and cartOffer being EligibleForFreeDelivery, offerMet is
        // "met"; any other offer, or null, gives "not met".
        if (featureFlags.isMinimumOfferAndOrderEnabled() == true) {
            params["totalCartValue"] = totalCartValue
            params["offerMet"] =
                if (state.value.cartOffer is UICartOffers.EligibleForFreeDelivery) "met" else "not met"
        }

        // The params map is passed as built; every value is non-null because the map is typed
        // String to Any.
        val event = Event(EventKey.MENU_ITEM_QUANTITY_DECREASED, params)

        analytics.trackEvent(event)
    }

    /**
     * Mirrors the decrease logger, with the same optional params under the same flag, but sends
     * the increase key.
     */
    private fun logCartItemQuantityIncreasedEvent(
        restaurantId: Int,
        branchId: Int,
        itemId: String,
        itemName: String,
        quantity: Int,
        totalCartValue: String,
    ) = viewModelScope.launch {
        val params = hashMapOf<String, Any>(
            "restaurantId" to restaurantId,
            "branchId" to branchId,
            "itemId" to itemId,
            "itemName" to itemName,
            "quantity" to quantity
        )

        // offerMet reflects state at the moment this coroutine runs, which may be before or after
        // the repository change is collected.
        if (featureFlags.isMinimumOfferAndOrderEnabled() == true) {
            params["totalCartValue"] = totalCartValue
            params["offerMet"] =
                if (state.value.cartOffer is UICartOffers.EligibleForFreeDelivery) "met" else "not met"
        }

        // Only the event key differs from the decrease path.
        val event = Event(EventKey.MENU_ITEM_QUANTITY_INCREASED, params)

        analytics.trackEvent(event)
    }
}

/**
 * Converts a stored cart item to its UI model. Original prices are used only when the item has a
 * valid discount, the discount flag is on and originalPrice is non-zero; otherwise discounted
 * prices are used. Totals are formatted through the caller's lambda, and a null result becomes an
 * empty string.
 */
private fun DomainCartItem.toUiCartItem(
    isItemDiscountEnabled: Boolean,
    formatTotalPrice: (Double?) -> String?
): UiCartItem {
    // Both conditions must hold, so a valid discount is ignored while the flag is off.
    val hasDiscount = isHaveValidDiscount && isItemDiscountEnabled
    // Original prices are shown only when a valid discount applies and an original price exists
    val useOriginalPrice = hasDiscount && originalPrice != 0.0
    // Example: with useOriginalPrice true the total is totalOriginalPrice; with it false the total
    // is totalDiscountPrice.
    val totalPrice = (if (useOriginalPrice) totalOriginalPrice else null) ?: totalDiscountPrice
    // Choices keep their grouping and are passed as a list of modifiers.
    val uiChoices = choices.map { modifier ->
        UiItemModifier(
            modifier.id,
            modifier.name,
            modifier.options.map { option ->
                UiModifierOption(
                    id = option.id,
                    name = option.name,
                    price = option.price,
                    quantity = option.quantity
                )
            }.toCollection(ArrayList())
        )
    }
    // Options are mapped the same way, but only their individual options are kept, flattened into
    // one list below.
    val uiOptions = options.map { modifier ->
        UiItemModifier(
            modifier.id,
            modifier.name,
            modifier.options.map { option ->
                UiModifierOption(
                    id = option.id,
                    name = option.name,
                    price = option.price,
                    quantity = option.quantity
                )
            }.toCollection(ArrayList())
        )
    }
    // Example: a valid discount, the flag on and originalPrice 12.0 give price 12.0; an
    // originalPrice of 0.0 falls back to discountPrice.
    val price = (if (useOriginalPrice) originalPrice else null) ?: discountPrice
    // Example: quantity 3 and totalPrice 4.5 format 13.5 for the line total.
    val formattedTotalPrice = formatTotalPrice(quantity * totalPrice) ?: ""
    // This is the discounted line total, scaled by quantity the same way as the line above.
    val formattedTotalDiscountPrice = formatTotalPrice(totalDiscountPrice * quantity) ?: ""
    // Arguments are positional, so their order must match UiCartItem's constructor. The two status
    // comparisons are exact, case-sensitive string matches, and a preparation time of zero or less
    // becomes null.
    return UiCartItem(
        id,
        itemId,
        name,
        image,
        variantId,
        variantName,
        ArrayList(uiChoices),
        uiOptions.flatMapTo(ArrayList()) { it.options },
        restaurantId,
        quantity,
        price,
        totalPrice,
        formattedTotalPrice,
        totalDiscountPrice,
        formattedTotalDiscountPrice,
        hasDiscount,
        status == "MISSING",
        status == "CHANGE",
        status,
        preparationTimeInMinutes.takeIf { it > 0L }
    )
}
