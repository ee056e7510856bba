/*
 * Renders the missing-items button label as red, 16sp, normal-weight text. It shows the report
 * prompt until the order details carry a missing-item detail, and then the already-reported text.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.getRed
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderDetailsState

internal class ReportMissingItemsLabel(
    private val state: State<OrderDetailsState>,
) {

    @Composable
    fun RowScope.renderContent() {
        // The safe call on orderDetails means an order with no loaded details also shows the
        // report prompt, not the reported text.
        Text(
            text = if (state.value.orderDetails?.missingItemDetail == null)
                stringResource(id = R.string.report_missing_item)
            else
                stringResource(id = R.string.missing_items_reported),
            color = getRed(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
    }

}
