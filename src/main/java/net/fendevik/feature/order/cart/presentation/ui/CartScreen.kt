/*
 * Renders the cart from the view model's state and sends user actions back as CartEvents or out
 * through the navigation callback. CartRoute collects the state while the lifecycle is at least
 * started and builds the click handlers. CartScreen draws the content and adds two extras over it:
 * an image popup and a one-shot navigation effect. CartScreenContent picks the loading, error,
 * filled or empty layout, and CartContent stacks the filled cart inside the parent Column.
 */
package net.fendevik.feature.order.cart.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.popup.FullScreenImagePopup
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.model.UICartOffers
import net.fendevik.feature.order.cart.presentation.ui.components.CartError
import net.fendevik.feature.order.cart.presentation.ui.components.CartItemsList
import net.fendevik.feature.order.cart.presentation.ui.components.CartPreparationTime
import net.fendevik.feature.order.cart.presentation.ui.components.Footer
import net.fendevik.feature.order.cart.presentation.ui.components.Header
import net.fendevik.feature.order.cart.presentation.ui.components.NavigationBar
import net.fendevik.feature.order.cart.presentation.ui.components.NewCartEmptyScreen
import net.fendevik.feature.order.cart.presentation.ui.components.item.CartItemsLoading
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartEvents
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartNavigationHandler
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartState
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun CartRoute(
    model: CartViewModel = koinViewModel(),
    navigationHandler: (CartNavigationHandler) -> Unit
) {
    val state by model.state.collectAsStateWithLifecycle()

    CartScreen(
        state = state,
        onEvent = model::onEvent,
        onDetailsClicked = {
            if (!state.isReorder) {
                // In a normal cart, the click opens the store only when a restaurant is known; if
                // cartRestaurant is null, the click does nothing.
                state.cartRestaurant?.let { restaurant ->
                    navigationHandler(CartNavigationHandler.NavigateToStore(restaurant))
                }
            } else {
                // In a reorder, the same click goes back instead of opening the store.
                navigationHandler(CartNavigationHandler.NavigateBack)
            }
        },
        onBack = { navigationHandler(CartNavigationHandler.NavigateBack) },
        navigationHandler = navigationHandler
    )
}

@Composable
private fun CartScreen(
    state: CartState,
    onEvent: (CartEvents) -> Unit,
    onDetailsClicked: () -> Unit,
    onBack: () -> Unit,
    navigationHandler: (CartNavigationHandler) -> Unit
) {
    CartScreenContent(
        state = state,
        onEvent = onEvent,
        onDetailsClicked = onDetailsClicked,
        onBack = onBack
    )

    // The popup stays on screen as long as openedItemImage is non-null; dismissing it only sends
    // CartItemImageClosed.
    state.openedItemImage?.let { image ->
        FullScreenImagePopup(
            onDismiss = { onEvent(CartEvents.CartItemImageClosed) },
            imageUrl = image.image,
            itemName = image.name,
            errorRes = R.drawable.fendevik_place_holder,
            placeholderRes = R.drawable.fendevik_place_holder,
            iconRes = R.drawable.ic_tr_close_gray,
        )
    }

    // Mark the pending navigation as handled before forwarding it
    state.navigationEvent?.let { event ->
        LaunchedEffect(event) {
            // Neither call suspends, so clearing the event here cannot cancel the effect before
            // navigationHandler runs.
            onEvent(CartEvents.NavigationHandled)
            // This runs as an effect after composition, so the event is forwarded once per
            // pending event rather than on every recomposition.
            navigationHandler(event)
        }
    }
}

@Composable
private fun CartScreenContent(
    state: CartState,
    onEvent: (CartEvents) -> Unit,
    onDetailsClicked: () -> Unit,
    onBack: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(EvolvTheme.colors.bg.primary.default)
            .statusBarsPadding()
    ) {
        NavigationBar(onBackClicked = onBack)

        // The branches are checked in order. If isLoading is true and error is set at the same
        // time, only the loading view shows.
        when {
            state.isLoading -> CartItemsLoading()
            // Retry does not reload anything: it clears the error and then leaves the screen
            // through onBack.
            state.error != null -> CartError(
                error = state.error,
                onReTryClicked = {
                    onEvent(CartEvents.ErrorHandled)
                    onBack()
                }
            )

            state.cartItems.isNotEmpty() -> {
                CartContent(
                    state = state,
                    onEvent = onEvent,
                    onDetailsClicked = onDetailsClicked
                )
            }

            else -> {
                // The empty screen reuses onDetailsClicked, so in a reorder its add-item action
                // goes back rather than opening the store.
                NewCartEmptyScreen(
                    addItemClicked = onDetailsClicked
                )
            }
        }
    }
}

@Composable
private fun ColumnScope.CartContent(
    state: CartState,
    onEvent: (CartEvents) -> Unit,
    onDetailsClicked: () -> Unit
) {
    // The header shows only when a cart status exists, even if items are present.
    state.uiCartStatus?.let {
        Header(
            restaurantName = state.restaurantName,
            itemsCount = state.itemsCount,
            cartStatus = it,
            hasUnavailableItems = state.hasUnavailableItem,
            hasAdjustedItems = state.hasItemsPriceChanges
        )
    }

    state.orderPreparationTime?.let {
        CartPreparationTime(prepareTimeSeconds = it)

        // The spacer sits inside the let block, so no gap is left when there is no preparation
        // time.
        HeightSpacer(12, Modifier)
    }

    // weight(1f) gives the list the leftover height so the footer stays at the bottom; this needs
    // the ColumnScope receiver. A null note is passed as an empty string, and the add-item row is
    // hidden for reorders.
    CartItemsList(
        modifier = Modifier.weight(1f),
        cartItems = state.cartItems,
        userNote = state.userNote ?: "",
        showAddItem = !state.isReorder,
        onEvent = onEvent,
        addItemClicked = onDetailsClicked
    )

    // A null cartOffer falls back to ReadyToOrder. Checkout only sends an event, and canCheckout
    // decides whether the button is enabled.
    Footer(
        isCheckoutEnabled = state.canCheckout,
        hasDiscount = state.haveDiscount,
        formattedCartOriginalPrice = state.formattedCartOriginalPrice,
        formattedCartDiscountPrice = state.formattedCartDiscountPrice,
        offers = state.cartOffer ?: UICartOffers.ReadyToOrder,
        checkoutClicked = {
            onEvent(CartEvents.CheckoutClicked)
        }
    )
}
