/*
 * Shows a banner with the cart's preparation time, formatted from seconds through the context's
 * formatDuration.
 */
package net.fendevik.feature.order.cart.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.core.ui.formatDuration
import net.fendevik.feature.order.core.ui.OrderBanner

@Composable
fun CartPreparationTime(prepareTimeSeconds: Long) {
    // When formatDuration returns null, the ?.let skips the banner entirely, so no empty message
    // is drawn.
    LocalContext.current.formatDuration(prepareTimeSeconds)?.let { duration ->
        OrderBanner(
            message = stringResource(
                id = R.string.order_cart_prepare_time_format,
                duration,
            ),
        )
    }
}
