/*
 * Renders the two reply buttons for an order and turns each tap into a view-model update. The
 * first button calls confirmOrderReceived with true. The second calls it with false and then
 * passes the support number from the view model to dialPhone. The class holds the view model,
 * order and context so the composable can forward them to private companion helpers, which take
 * everything as arguments rather than reading instance fields.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.feature.order.R
import net.fendevik.feature.order.orderDetails.presentation.core.utils.dialPhone
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel

/**
 * The three constructor values are fixed for the object's life, so rendering a different order
 * needs a new instance.
 */
internal class ActionButtonsItem(
    private val viewModel: OrderDetailsViewModel,
    private val orderDetails: UiOrderDetails,
    private val context: Context
) {
    /**
     * Declared as an extension on LazyItemScope, so it can only be called where such a receiver is
     * in scope, for example inside a lazy list item with this object applied.
     */
    @Composable
    fun LazyItemScope.renderActionButtons() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            OutlinedButton(
                onClick = {
                    updateOrderFlag(viewModel, orderDetails)
                },
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, EvolvTheme.colors.content.accent.default),
                content = {
                    Text(
                        text = stringResource(R.string.yes_got_it),
                        color = EvolvTheme.colors.content.accent.default
                    )
                }
            )
            OutlinedButton(
                onClick = {
                    updateOrderFlagAndNotify(
                        viewModel = viewModel,
                        orderDetails = orderDetails,
                        context = context
                    )
                },
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, EvolvTheme.colors.content.accent.default),
                content = {
                    Text(
                        text = stringResource(R.string.no_not_delivered),
                        color = EvolvTheme.colors.content.accent.default
                    )
                }
            )
        }
    }

    companion object {
        private fun updateOrderFlag(viewModel: OrderDetailsViewModel, orderDetails: UiOrderDetails) {
            viewModel.confirmOrderReceived(orderDetails.orderId, true)
        }

        private fun updateOrderFlagAndNotify(
            viewModel: OrderDetailsViewModel,
            orderDetails: UiOrderDetails,
            context: Context
        ) {
            // The confirmation is requested before dialing, and the phone number is read from the
            // view model at tap time, not at composition.
            viewModel.confirmOrderReceived(orderDetails.orderId, false)
            dialPhone(context, viewModel.getSupportPhone())
        }
    }
}
