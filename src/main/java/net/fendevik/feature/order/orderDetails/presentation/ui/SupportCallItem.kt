/*
 * Wraps the support call button in an AnimatedVisibility on the stored ColumnScope and shows it
 * only for partner orders whose status is "D". The view model, scope and context pass straight
 * through to SupportCallButtonContent.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel

internal class SupportCallItem(
    private val orderDetails: UiOrderDetails,
    private val columnScope: ColumnScope,
    private val viewModel: OrderDetailsViewModel,
    private val scope: CoroutineScope,
    private val context: Context
) {
    @Composable
    fun LazyItemScope.renderItem() {
        columnScope.AnimatedVisibility(
            modifier = Modifier.fillMaxWidth(),
            visible = orderDetails.isPartnerOrder && orderDetails.orderStatus == "D"
        ) {
            SupportCallButtonContent(
                viewModel = viewModel,
                scope = scope,
                context = context
            ).apply {
                renderSupportCallButton()
            }
        }
    }
}
