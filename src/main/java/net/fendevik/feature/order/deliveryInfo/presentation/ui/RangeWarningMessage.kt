/*
 * Resolves the delivery-range warning text from string resources and shows it with WarningMessage.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fendevik.core.location.R
import net.fendevik.feature.order.deliveryInfo.presentation.ui.components.WarningMessage

internal class RangeWarningMessage(
    private val message: String,
) {
    @Composable
    fun renderContent(visibilityScope: AnimatedVisibilityScope) {
        // An empty field falls back to the out-of-range text. Otherwise the field is passed as the
        // format argument of the price string, not appended after a space.
        val message = if (message.isEmpty()) {
            stringResource(id = R.string.delivery_address_should_be_inside_range)
        } else {
            stringResource(id = R.string.lbl_delivery_price_is_amount_for_the_selected_location, message)
        }

        WarningMessage(message = message)
    }
}
