/*
 * Adapts the shared ErrorScreen to my orders: the caller's message and retry callback pass
 * straight through, while the title comes from a my-orders string and the background uses the
 * primary theme color.
 */
package net.fendevik.feature.order.myOrders.presentation.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.ui.ErrorScreen

@Composable
internal fun MyOrdersErrorScreen(
    message: String,
    onRetry: () -> Unit
) {
    ErrorScreen(
        errorMassage = message,
        onTryAgain = onRetry,
        titleErrorMassage = stringResource(R.string.my_orders_lbl_orders_error),
        backgroundColor = EvolvTheme.colors.bg.primary.default
    )
}
