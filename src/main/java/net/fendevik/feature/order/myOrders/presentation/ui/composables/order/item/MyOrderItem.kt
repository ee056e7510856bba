/*
 * Renders one row of an order list: a clickable summary with the restaurant name, date and time,
 * and a colored status label, plus an optional reorder button on the right and an optional divider
 * below. MyOrderItem maps the order's status to a string resource and text color, and hands the
 * button to ReorderButton, which only forwards its click to the caller's callback. Both callbacks
 * and both visibility flags come from the caller, so the item keeps no state of its own.
 */
package net.fendevik.feature.order.myOrders.presentation.ui.composables.order.item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.ui.components.primaryContentColor
import net.fendevik.feature.order.core.ui.extensions.onClick
import net.fendevik.feature.order.myOrders.presentation.model.MyOrderStatus
import net.fendevik.feature.order.myOrders.presentation.model.MyOrderUI

/**
 * The reorder button needs two conditions: showReorderButton must be true, and the status must not
 * be NEW, OUT_FOR_DELIVERY or DELIVERED. A null status matches none of those three, so it still
 * shows the button when the flag is set.
 */
@Composable
fun MyOrderItem(
    order: MyOrderUI,
    showReorderButton: Boolean,
    showDivider: Boolean,
    onReorderClicked: () -> Unit,
    onOrderClicked: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // onClick comes before both paddings in the modifier chain, so it applies to the whole
        // padded row and not just the inner content; the divider sits outside this Row and is not
        // part of that area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onClick {
                    onOrderClicked()
                }
                .padding(vertical = EvolvTheme.spacing.turtle)
                .padding(horizontal = EvolvTheme.spacing.rabbit),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the text column whatever width the reorder button leaves free, so
            // the button keeps its size and the texts are the ones squeezed.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = order.restaurantName,
                    color = EvolvTheme.primaryContentColor(),
                    style = EvolvTheme.typography.label.medium,
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = order.dateTime,
                    color = EvolvTheme.colors.content.secondary.default,
                    style = EvolvTheme.typography.paragraph.xSmall.regular,
                )
                Spacer(modifier = Modifier.height(8.dp))

                // Used as a value, this when must cover every case, so it lists each status and
                // null with no else branch; a new status needs its own branch here with a label
                // and a color.
                val (statusRes, statusTextColor) = when (order.status) {
                    MyOrderStatus.NEW -> Pair(
                        R.string.my_orders_status_new_label,
                        EvolvTheme.colors.content.secondary.default
                    )

                    MyOrderStatus.OUT_FOR_DELIVERY -> Pair(
                        R.string.my_orders_status_out_for_delivery_label,
                        EvolvTheme.colors.ref.negative._50
                    )

                    MyOrderStatus.DELIVERED -> Pair(
                        R.string.my_orders_status_delivered_label,
                        EvolvTheme.colors.ref.positive._70
                    )

                    MyOrderStatus.CANCELLED -> Pair(
                        R.string.my_orders_status_cancelled_label,
                        EvolvTheme.colors.ref.brand._70
                    )

                    MyOrderStatus.TIMEOUT -> Pair(
                        R.string.my_orders_status_timeout_label,
                        EvolvTheme.colors.ref.brand._70
                    )

                    MyOrderStatus.REJECTED -> Pair(
                        R.string.my_orders_status_rejected_label,
                        EvolvTheme.colors.ref.brand._70
                    )

                    MyOrderStatus.ACCEPTED -> Pair(
                        R.string.my_orders_status_accepted_label,
                        EvolvTheme.colors.ref.negative._50
                    )

                    MyOrderStatus.PD_PENDING_PAYMENT -> Pair(
                        R.string.my_orders_status_pd_pending_payment_label,
                        EvolvTheme.colors.content.secondary.default
                    )

                    MyOrderStatus.PD_PAYMENT_FAILED -> Pair(
                        R.string.my_orders_status_pd_payment_failed_label,
                        EvolvTheme.colors.ref.brand._70
                    )

                    // -1 is not a real resource id and is only a marker for "no label", checked
                    // just below before stringResource is called.
                    null -> Pair(
                        -1,
                        EvolvTheme.colors.content.secondary.default
                    )
                }
                // For a null status, statusRes is -1, so an empty string is drawn in the secondary
                // color and the column keeps the same layout as rows that have a label.
                Text(
                    text = if (statusRes == -1) "" else stringResource(statusRes),
                    color = statusTextColor,
                    style = EvolvTheme.typography.paragraph.xSmall.regular,
                )
            }
            if (showReorderButton) {
                // Only these three statuses hide the button; CANCELLED, TIMEOUT, REJECTED,
                // ACCEPTED, PD_PENDING_PAYMENT, PD_PAYMENT_FAILED and null all show it.
                if (order.status == MyOrderStatus.NEW || order.status == MyOrderStatus.OUT_FOR_DELIVERY || order.status == MyOrderStatus.DELIVERED) {
                    // do nothing
                } else {
                    ReorderButton(
                        onClick = onReorderClicked
                    )
                }
            }
        }
        // The divider is drawn under the clickable Row, inside the outer Column, so it runs the
        // full item width without the row's horizontal padding.
        if (showDivider) {
            HorizontalDivider(
                thickness = 1.dp,
                color = EvolvTheme.colors.bg.disabled,
            )
        }
    }
}

@Composable
fun ReorderButton(
    onClick: () -> Unit
) {
    // A transparent container together with the accent border below gives the button an outlined
    // look on the row's background.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent,
        contentColor = EvolvTheme.colors.content.accent.default,
    )
    val border = BorderStroke(
        width = 1.dp, color = EvolvTheme.colors.surface.accent.default
    )
    // A 28.dp corner radius rounds the ends of a short, single-line button into a pill shape; its
    // padding comes from the theme spacing instead of the Material defaults.
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(28.dp),
        colors = buttonColors,
        border = border,
        contentPadding = PaddingValues(
            horizontal = EvolvTheme.spacing.turtle,
            vertical = EvolvTheme.spacing.frog
        )
    ) {
        Text(
            text = stringResource(R.string.label_reorder_button),
            color = EvolvTheme.colors.ref.brand._50,
            style = EvolvTheme.typography.paragraph.xSmall.regular,
        )
    }
}
