/*
 * Picks one view from the current cart-state string and centres it in a padded, full-size column.
 * Declined and timed-out orders share one composable that differs only in title and message, and
 * both pass the same reorder, home and back callbacks. Only the accepted case moves on by itself,
 * through the animation's finish callback. The state arrives as a lambda and is read while the
 * screen composes.
 */
package net.fendevik.feature.order.coutdown.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.ui.BasePrimaryButton
import net.fendevik.feature.order.coutdown.presentation.ui.manipulator.STATE_ACCEPTED
import net.fendevik.feature.order.coutdown.presentation.ui.manipulator.STATE_DECLINED
import net.fendevik.feature.order.coutdown.presentation.ui.manipulator.STATE_DELIVERED
import net.fendevik.feature.order.coutdown.presentation.ui.manipulator.STATE_IN_WAY
import net.fendevik.feature.order.coutdown.presentation.ui.manipulator.STATE_TIME_OUT

/**
 * What the count-down screen shows once the order left the pending state: the accepted animation
 * (then onOrderConfirmed), a declined or timed-out order (reorder, home, back), or a link to track
 * an order on its way or delivered.
 */
@Composable
internal fun OrderStatusScreen(
    cartState: () -> String,
    orderStatus: String?,
    rejectionReason: String?,
    onReOrderClick: () -> Unit,
    onBackClick: () -> Unit,
    onGoToMainMenuClick: () -> Unit,
    onOrderConfirmed: () -> Unit,
    onTrackOrderClick: () -> Unit,
) {
    // Centring on both axes puts the single button, animation or declined view in the middle of
    // the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Cases are matched by string equality with the constants; STATE_NEW_CART and any unlisted
        // string fall through to the else branch.
        when (cartState()) {
            // isPlaying is always true here; onOrderConfirmed runs only when isFinished reports
            // true, so a false report does nothing.
            STATE_ACCEPTED -> OrderAcceptedBottomSheet(
                isPlaying = true,
                message = stringResource(R.string.msg_order_accepted),
                isFinished = { if (it) onOrderConfirmed() },
            )

            // A null rejection reason is passed as an empty string.
            STATE_DECLINED -> OrderDeclined(
                rejectionReason = rejectionReason.orEmpty(),
                title = stringResource(R.string.lbl_order_declined),
                message = stringResource(R.string.msg_order_declined),
                onReorder = onReOrderClick,
                onHomePage = onGoToMainMenuClick,
                onClick = onBackClick,
            )

            // This uses the declined layout with the time-out title and message, and still passes
            // the rejection reason.
            STATE_TIME_OUT -> OrderDeclined(
                rejectionReason = rejectionReason.orEmpty(),
                title = stringResource(R.string.lbl_order_time_out),
                message = stringResource(R.string.msg_order_time_out),
                onReorder = onReOrderClick,
                onHomePage = onGoToMainMenuClick,
                onClick = onBackClick,
            )

            // Both the on-the-way and delivered states show only the track-order button.
            STATE_IN_WAY, STATE_DELIVERED -> BasePrimaryButton(
                label = stringResource(R.string.lbl_track_order),
                onClick = onTrackOrderClick,
            )

            // A status the screen does not know yet ("H"/"N" still pending) shows nothing.
            else -> Unit
        }
    }
}
