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

class CartViewModel(
    private val localCartRepository: CartRepository,
    private val remoteCartUseCase: CartUseCase,
    private val getCartOffersUseCase: GetCartOffersUseCase,
    private val featureFlags: FendevikFeatureFlags,
    private val currencyHelper: CurrencyHelper,
    private val localUserSource: LocalUserSource,
    json: Json,
    private val analytics: Analytics,
    ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Null when the "cartRestaurant" argument is absent; a present but malformed JSON string makes
     * decodeFromString throw while the ViewModel is being constructed.
     */
    private val cartRestaurant = savedStateHandle.get<String>("cartRestaurant")?.let {
        json.decodeFromString<UiCartRestaurant>(it)
    }
    /**
     * Only the presence of this argument matters for choosing reorder mode; its orderId is read in
     * init.
     */
    private val reOrderData = savedStateHandle.get<String>("reOrderData")?.let {
        json.decodeFromString<UiFavouriteOrderInfo?>(it)
    }
    /**
     * A missing restaurant is reported through error rather than a crash. In that case
     * restaurantId becomes the string "null", because toString is called on the nullable result.
     */
    private val _state = MutableStateFlow(CartState(
        isLoading = true,
        error = if (cartRestaurant == null) FendevikError.General("CartRestaurant argument cannot be null") else null,
        restaurantId = cartRestaurant?.restaurantId.toString(),
        restaurantName = cartRestaurant?.restaurantName ?: "",
        restaurantStatus = cartRestaurant?.let { UiCartStatus(it.isBusy, it.nowWorking, it.isClosingSoon, it.scheduleEnabled, it.nextAvailableTime) },
        isReorder = reOrderData != null,
        cartRestaurant = cartRestaurant
    ))

    val state: StateFlow<CartState> = _state.asStateFlow()

    /**
     * Reorder mode rebuilds the cart from a previous order. Normal mode loads the cart already
     * stored for this restaurant.
     */
    init {
        if (state.value.isReorder) {
            // currency is left empty and distance is 0 here, because the argument model carries
            // neither value.
            cartRestaurant?.let { cartRes ->
                val r = DomainCartRestaurant(
                    id = cartRes.restaurantId.toString(),
                    branchId = cartRes.branchId.toString(),
                    name = cartRes.restaurantName,
                    currency = "",
                    distance = 0,
                    minimumOrder = cartRes.minimumOrder,
                    deliveryOffer = cartRes.deliveryOffer?.let { offer ->
                        DomainDeliveryOffer(
                            minimumOrder = offer.minimumOrder,
                            maxDistance = offer.maxDistance,
                            amount = offer.amount
                        )
                    }
                )

                // Without an orderId nothing is launched, so isLoading stays true.
                reOrderData?.orderId?.toString()?.let { orderId ->
                    viewModelScope.launch {
                        // Clears this restaurant and branch's stored items so the reordered items
                        // replace them. This launch and the remote fetch below are separate
                        // coroutines with no ordering between them.
                        localCartRepository.deleteRestaurantCartItems(r.id, r.branchId)
                    }
                    viewModelScope.launch(ioDispatcher) {
                        getRemoteOrderDetails(orderId = orderId, cartRestaurant = r)
                    }
                }
            }
        } else {
            // With no restaurant argument, no cart is loaded and the initial error is left for the
            // UI.
            cartRestaurant?.let { restaurant ->
                viewModelScope.launch {
                    getCart(restaurant)
                }
            }
        }
    }

    /**
     * Cart changes and their analytics run in separate coroutines, so a log can be sent before the
     * repository update finishes.
     */
    fun onEvent(event: CartEvents) {
        when (event) {
            is CartEvents.DecreaseItemQuantity -> {
                viewModelScope.launch {
                    // Always removes exactly one unit, keyed by the item's position rather than
                    // its itemId.
                    localCartRepository.decreaseCartItemQuantity(itemId = event.item.position, qty = 1)
                }
                cartRestaurant?.let { cartRestaurant ->
                    viewModelScope.launch(Dispatchers.IO) {
                        // itemQuantity is taken from the event's item, so it is the quantity
                        // before this change.
                        logCartItemQuantityDecreasedEvent(
                            itemId = event.item.itemId,
                            restaurantId = cartRestaurant.restaurantId,
                            branchId = cartRestaurant.branchId,
                            itemName = event.item.name,
                            itemQuantity = event.item.quantity,
                            totalCartValue = if (event.item.isSelected) event.item.totalPrice.toString() else event.item.discountPrice.toString()
                        )
                    }
                }
            }

            is CartEvents.IncreaseItemQuantity -> {
                viewModelScope.launch {
                    increaseItemQuantity(itemToIncrease = event.item)
                }

                if (cartRestaurant != null) {
                    viewModelScope.launch(Dispatchers.IO) {
                        logCartItemQuantityIncreasedEvent(
                            itemId = event.item.itemId,
                            restaurantId = cartRestaurant.restaurantId,
                            branchId = cartRestaurant.branchId,
                            itemName = event.item.name,
                            itemQuantity = event.item.quantity,
                            totalCartValue = if (event.item.isSelected) event.item.totalPrice.toString() else event.item.discountPrice.toString()
                        )
                    }
                }
            }

            is CartEvents.RemoveCartItem -> {
                viewModelScope.launch {
                    removeCartItem(event.item)
                }

                if (cartRestaurant != null) {
                    viewModelScope.launch(Dispatchers.IO) {
                        // Unlike the quantity events, removal logs the position as the item id.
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
                it.copy(
                    comment = event.note,
                )
            }

            is CartEvents.CartItemImageClicked -> {
                _state.update {
                    it.copy(
                        cartSelectedItem = CartItemImage(
                            image = event.item.image,
                            name = event.item.name
                        )
                    )
                }
            }

            CartEvents.CartItemImageClosed -> {
                _state.update {
                    it.copy(
                        cartSelectedItem = null
                    )
                }
            }

            // error is a one-shot signal; the UI sends ErrorHandled so the same error is not shown
            // again.
            CartEvents.ErrorHandled -> {
                _state.update {
                    it.copy(
                        error = null,
                    )
                }
            }

            // navigationHandler is one-shot too; it is cleared after the UI navigates so a
            // collector does not navigate twice.
            CartEvents.NavigationHandled -> {
                _state.update {
                    it.copy(
                        navigationHandler = null,
                    )
                }
            }

            CartEvents.CheckoutClicked -> {
                viewModelScope.launch(Dispatchers.IO) {
                    logCheckoutBeganEvent()
                }

                // The flag is nullable, so an unset flag counts as off. A null comment logs
                // nothing, and a blank one is logged as removed.
                if (featureFlags.isLogCustomerData == true) {
                    val comment = state.value.comment
                    if (comment != null && cartRestaurant != null) {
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
                    // Only the first emitted user is checked. An empty flow or a null user both
                    // send the flow to login.
                    if (localUserSource.getUser().firstOrNull() != null) {
                        cartRestaurant?.let {
                            // Charity and leap restaurants skip the delivery-info step and go
                            // straight to checkout.
                            if (it.isCharityRestaurant || it.isLeap) {
                                _state.update { state ->
                                    state.copy(
                                        navigationHandler = CartNavigationHandler.NavigateToCheckout(
                                            cartRestaurant = it,
                                            note = state.comment.orEmpty()
                                        ),
                                    )
                                }
                            } else {
                                // The total passed on is the discounted one whenever the state
                                // reports a discount.
                                _state.update { state ->
                                    state.copy(
                                        navigationHandler = CartNavigationHandler.NavigateToDeliveryInfo(
                                            cartRestaurant = it,
                                            totalCartPrice = if (state.hasDiscount) state.discountedTotal else state.totalPrice,
                                            note = state.comment.orEmpty()
                                        ),
                                    )
                                }
                            }
                        }
                    } else {
                        _state.update { state ->
                            state.copy(
                                navigationHandler = CartNavigationHandler.NavigateToLogin
                            )
                        }
                    }
                }
            }

            is CartEvents.UpdateCartItemsStatus -> {
                viewModelScope.launch {
                    updateItemStatus(event.items)
                }
            }
        }
    }

    /**
     * Uses the restaurant's currency code, which is empty when no restaurant argument was given.
     */
    private fun formatPrice(price: Double): String {
        return price.getFormattedPriceUsingCurrencyCode(
            currencyHelper = currencyHelper,
            currencyCode = cartRestaurant?.currency.orEmpty()
        )
    }

}
