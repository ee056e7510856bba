/*
 * A closed set of navigation targets: open contact selection for a given order id, or go back.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui.manipulator

sealed class TrackDriverNavigationHandler {
    data class NavigateToSelectContactScreen(val orderId: String) : TrackDriverNavigationHandler()
    object NavigateBack : TrackDriverNavigationHandler()
}
