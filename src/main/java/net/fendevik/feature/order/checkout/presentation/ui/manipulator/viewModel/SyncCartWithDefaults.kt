package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.checkout.presentation.mapper.toUiCartMenuSelectionItems

/**
 * Syncs the cart of the checkout screen with the items as the cart screen holds them. With
 * [checkItems] the summary goes through the missing-item and minimum-order checks; with
 * [notifyOnSuccess] a summary that passes them asks the screen to place the order.
 */
fun CheckoutViewModel.syncCartWithDefaults(
    restaurant: UiCartRestaurant,
    items: List<UiCartItem>,
    coupon: String?,
    loyaltyOfferId: Long?,
    useWallet: Boolean,
    scheduleDateTime: Long,
    checkItems: Boolean = false,
    notifyOnSuccess: Boolean = false,
) = syncCart(
    restaurant = restaurant,
    menuItems = items.map { it.toUiCartMenuSelectionItems() },
    coupon = coupon,
    loyaltyOfferId = loyaltyOfferId,
    scheduleDateTime = scheduleDateTime,
    useWallet = useWallet,
    isRefreshing = checkItems,
    notifyOnSuccess = notifyOnSuccess,
)
