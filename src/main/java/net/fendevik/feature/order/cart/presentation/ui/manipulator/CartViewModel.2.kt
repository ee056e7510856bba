/*
 * Cart screen view model that publishes one immutable state flow and changes it only through
 * atomic update calls. Loading order details launches a collection that sets a loading flag when
 * the flow starts, clears it (storing any error) on failure, and maps each domain catalog into UI
 * models. After each emission it clears loading and error, then re-reads the cart for the
 * remembered restaurant. Quantity increases go straight to the repository, and the two analytics
 * helpers build event parameters whose optional offer fields depend on a feature flag and the
 * current state.
 */
package net.fendevik.feature.order.cart.presentation.ui.manipulator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.feature.order.cart.presentation.mapper.toUiMenuItemModifier
import net.fendevik.feature.order.cart.presentation.model.UICartOffers
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.cart.presentation.model.menuItems.UiCartMenuItemsCatalog
import net.fendevik.feature.order.cart.presentation.model.menuItems.UiCartMenuSelectionItems
import net.fendevik.feature.order.core.analytics.Analytics

class CartViewModel(
    private val repository: CartRepository,
    private val cartUseCase: CartUseCase,
    private val featureFlags: FeatureFlags,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * update performs compare-and-set, so coroutines writing at the same time do not overwrite
     * each other's fields.
     */
    private val mutableState = MutableStateFlow(CartState())
    /**
     * Read-only view for the UI; the analytics helpers also read its current value to report the
     * offer status.
     */
    val state = mutableState.asStateFlow()

    /**
     * When this is null, a finished load does not trigger a cart refresh.
     */
    private var cartRestaurant: UiCartRestaurant? = null

    /**
     * Launched in viewModelScope, so collection is cancelled when the view model is cleared; the
     * returned Job is the handle to it.
     */
    private fun getRemoteOrderDetails(restaurantId: String, restaurantData: DomainCartRestaurant) =
        viewModelScope.launch {
            cartUseCase.getOrderDetails(restaurantId, restaurantData)
                .onStart {
                    mutableState.update { it.copy(isLoading = true) }
                }
                .catchError { error ->
                    mutableState.update { it.copy(isLoading = false, error = error) }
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
                                    // Options and choices use the same mapper, and each ends up in
                                    // a new mutable list.
                                    it.toUiMenuItemModifier()
                                }.toMutableList(),
                                itemChoicesList = item.itemChoicesList.map {
                                    // Same conversion as the options list, applied to the item's
                                    // choices.
                                    it.toUiMenuItemModifier()
                                }.toMutableList(),
                            )
                        }.toMutableList()
                    )
                }.collect {
                    // Any emitted catalog ends the loading state and clears an earlier error.
                    mutableState.update {
                        // copy keeps every other field, such as cartOffer, as it was.
                        it.copy(
                            isLoading = false,
                            error = null
                        )
                    }

                    // Runs once per emitted catalog, so a flow that emits twice refreshes the cart
                    // twice.
                    cartRestaurant?.let {
                        getCart(it)
                    }
                }
        }

    /**
     * Uses the item's position as the repository id and always adds exactly one; unlike the
     * helpers below, no event is logged here.
     */
    private fun increaseItemQuantity(item: UiCartItem) = viewModelScope.launch {
        repository.increaseCartItemQuantity(id = item.position, quantity = 1)
    }

    private fun logCartItemQuantityDecreasedEvent(
        restaurantId: Int,
        branchId: Int,
        itemId: String,
        itemName: String,
        quantity: Int,
        totalCartValue: String,
    ) = viewModelScope.launch {
        // A mutable HashMap of Any holds mixed Int and String values and lets flag-dependent keys
        // be added afterwards.
        val params = hashMapOf<String, Any>(
            "restaurantId" to restaurantId,
            "branchId" to branchId,
            "itemId" to itemId,
            "itemName" to itemName,
            "quantity" to quantity
        )
        // Comparing with true means any result other than true, including null, leaves out the
        // offer fields.
        if (featureFlags.isMinimumOfferAndOrderEnabled() == true) {
            params["totalCartValue"] = totalCartValue
            // Read when the coroutine runs, not when the method is called; EligibleForFreeDelivery
            // gives "met", and any other offer value gives "not met".
            params["offerMet"] =
                if (state.value.cartOffer is UICartOffers.EligibleForFreeDelivery) "met" else "not met"
        }

        // Only the event key differs from the increased-quantity event.
        val event = Event(EventKey.MENU_ITEM_QUANTITY_DECREASED, params)

        analytics.trackEvent(event)
    }

    /**
     * Builds the same parameters as the decreased-quantity helper, under the increased-quantity
     * key.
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

        // Same flag gate as above; when it is off, the event carries only the five base keys.
        if (featureFlags.isMinimumOfferAndOrderEnabled() == true) {
            params["totalCartValue"] = totalCartValue
            params["offerMet"] =
                if (state.value.cartOffer is UICartOffers.EligibleForFreeDelivery) "met" else "not met"
        }

        // The parameter map is passed as it is after the optional keys are added.
        val event = Event(EventKey.MENU_ITEM_QUANTITY_INCREASED, params)

        analytics.trackEvent(event)
    }
}
