package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.State
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.CheckoutNavigationHandler

/**
 * Hides the open sheet once no cart item is still removable, and pops back to the
 * delivery-info screen when the cart is empty.
 *
 * Does nothing while the sheet is hidden, when the missing-items feature flag is off, or when
 * the cart has no item list.
 */
internal suspend inline fun checkoutBottomSheetEffect(
    sheetState: ModalBottomSheetState,
    featureFlags: FendevikFeatureFlags,
    cartState: State<CartState>,
    onNavigation: (CheckoutNavigationHandler) -> Unit,
) {
    // Skip while the sheet is hidden so hide() and the pop-back only react to changes made with
    // the sheet open.
    if (sheetState.currentValue == ModalBottomSheetValue.Hidden) return
    // A null flag value counts as disabled.
    if (featureFlags.isMissingItemsEnabled() != true) return

    val cartItems = cartState.value.cartItems ?: return

    // none() is also true for an empty list, so an empty cart hides the sheet before navigating
    // back.
    if (cartItems.none { it.isRemovable }) {
        sheetState.hide()
    }
    if (cartItems.isEmpty()) {
        onNavigation(
            CheckoutNavigationHandler.PopBackStackToDeliveryInfoScreen(),
        )
    }
}
