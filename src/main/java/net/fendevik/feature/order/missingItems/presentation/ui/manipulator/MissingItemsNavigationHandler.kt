/*
 * Declares the navigation events for the missing-items flow, of which going back is the only one.
 */
package net.fendevik.feature.order.missingItems.presentation.ui.manipulator

sealed class MissingItemsNavigationHandler {
    object NavigateBack : MissingItemsNavigationHandler()
}
