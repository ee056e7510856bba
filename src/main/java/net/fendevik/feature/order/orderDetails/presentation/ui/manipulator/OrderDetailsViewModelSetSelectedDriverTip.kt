/*
 * Toggles the driver tip on an order: a new tip is selected and added, while passing null or the
 * tip already selected clears and deletes it. The add or delete finishes before the order details
 * are reloaded.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.feature.order.orderDetails.presentation.model.UiDriverTip

/** Adds the chosen driver tip or removes the current one, then reloads the order details. */
internal suspend fun CoroutineScope.setSelectedDriverTip(
  viewModel: OrderDetailsViewModel,
  tip: UiDriverTip?
) {
  // Null details skip everything below, including the reload.
  val orderDetails =
    viewModel.orderDetailsStateRef.value.orderDetails
  orderDetails?.let { order ->
    if (viewModel.selectedDriverTip.value != tip && tip != null) {
      viewModel.selectedDriverTip.value = tip
      val addTip = async { addDriverTipAction(viewModel = viewModel, orderDetails = order, driverTip = tip) }
      // join waits on what the action returns, so the reload never starts mid-change.
      addTip.await().join()
    } else {
      tip?.let {
        viewModel.analytics.logEvent(
          event = Event(
            name = EventKey.TIP_OPTION_UNSELECTED,
            params = hashMapOf<String, Any>().apply {
              this["OptionId"] = it.tipId
            }
          )
        )
      }
      viewModel.selectedDriverTip.value = null
      val deleteTip = async { deleteDriverTipAction(viewModel = viewModel, orderDetails = order) }
      deleteTip.await().join()
    }
    val getOrderDetails = async {
      viewModel.getOrderDetails(
        orderId = order.orderId.toString()
      )
    }
    getOrderDetails.await().join()
  }
}
