/*
 * Defines the closed set of events the my-orders screen can report, so a `when` over
 * MyOrdersEvents can be exhaustive without an else branch.
 */
package net.fendevik.feature.order.myOrders.presentation.ui.manipulator

import net.fendevik.feature.order.myOrders.presentation.model.MyOrderUI

sealed interface MyOrdersEvents {
    data object ScreenLoaded : MyOrdersEvents
    data class ReorderClicked(val order: MyOrderUI) : MyOrdersEvents
    data object ReorderErrorCanceled : MyOrdersEvents
    data object LoginClicked : MyOrdersEvents
    data class OrderClicked(val order: MyOrderUI) : MyOrdersEvents
    data object NavigationHandled : MyOrdersEvents
    /**
     * Carries the raw search text; nothing here trims it or rejects empty input.
     */
    data class SearchTextUpdated(val text: String) : MyOrdersEvents
}
