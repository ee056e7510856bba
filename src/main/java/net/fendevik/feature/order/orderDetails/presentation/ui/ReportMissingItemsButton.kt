/*
 * Renders the report-missing-items button on the order details screen. While shown, it runs
 * UpdateMissingItemsEffect and runs it again whenever the order's missing-item detail changes. The
 * button label comes from ReportMissingItemsLabel, which reads the same state. A click logs an
 * analytics event and then navigates to the missing items screen. It copies the needed order
 * detail fields into a UiMissingItemsOrderDetail, or passes null when no details are loaded.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.feature.order.orderDetails.presentation.model.UiMissingItemsOrderDetail
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsNavigationHandler
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderDetailsState

internal class ReportMissingItemsButton(
    private val viewModel: OrderDetailsViewModel,
    private val state: State<OrderDetailsState>,
    private val onNavigate: (OrderDetailsNavigationHandler) -> Unit
) {

    @Composable
    fun AnimatedVisibilityScope.renderContent() {
        // Keying on missingItemDetail restarts the effect whenever that value changes, for example
        // from null to a reported detail. Otherwise the effect runs once per composition.
        LaunchedEffect(key1 = state.value.orderDetails?.missingItemDetail) {
            UpdateMissingItemsEffect(
                orderDetailsState = state,
                viewModel = viewModel
            ).run()
        }
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            TextButton(
                onClick = { onReportMissingItemsClick(viewModel, onNavigate, state) },
                modifier = Modifier.align(Alignment.CenterStart)
            ) {
                // The label reads the same state, so its text switches once missing items are
                // reported.
                with(ReportMissingItemsLabel(state)) { renderContent() }
            }
        }
    }

    /**
     * The companion function is public, so the click can be triggered without composing the
     * button.
     */
    companion object {

        fun onReportMissingItemsClick(
            viewModel: OrderDetailsViewModel,
            onNavigate: (OrderDetailsNavigationHandler) -> Unit,
            state: State<OrderDetailsState>
        ) {
            // The event is logged on every click, before navigation and whether or not details
            // exist.
            viewModel.analytics.logEvent(Event(EventKey.REPORT_MISSING_ITEMS_PRESSED))
            // Navigates even without order details; the screen then receives null
            onNavigate.invoke(
                OrderDetailsNavigationHandler.NavigateToMissingItemsScreen(
                    missingItemsOrderDetail = state.value.orderDetails?.let {
                        // Fields are copied one to one from the order details, so the missing
                        // items screen gets only this subset.
                        UiMissingItemsOrderDetail(
                            branchId = it.branchId,
                            orderId = it.orderId,
                            driverId = it.driverId,
                            currency = it.currency,
                            menuItemDetail = it.menuItemDetail,
                            comboList = it.comboList,
                            missingItemDetail = it.missingItemDetail,
                            thirdPartyOrderDetails = it.thirdPartyOrderDetails,
                            invoiceBeforeDiscount = it.invoiceBeforeDiscount,
                            offerInvoice = it.offerInvoice
                        )
                    }
                )
            )
        }
    }
}
