package net.fendevik.feature.order.cart.presentation.ui.components

import androidx.compose.runtime.Composable
import net.fendevik.core.common.data.FendevikError

/**
 * The cart's error: the shared error content, whose button retries through [onReTryClicked].
 */
@Composable
internal fun CartError(
    error: FendevikError,
    onReTryClicked: () -> Unit,
) {
    net.fendevik.core.ui.sharedcomponent.errors.FendevikError(error = error, onButtonClick = onReTryClicked)
}
