/*
 * Resolves the high-charges warning text from string resources and shows it with WarningMessage.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fendevik.core.location.R
import net.fendevik.feature.order.deliveryInfo.presentation.ui.components.WarningMessage

internal class HighChargesWarningMessage(
    private val message: String,
) {
    @Composable
    fun renderContent(visibilityScope: AnimatedVisibilityScope) {
        // The local shadows the field. An empty field gives the out-of-range text. Otherwise the
        // alert text, one space and the field are joined: a field of "25" becomes the alert text
        // followed by " 25".
        val message = if (message.isEmpty()) {
            stringResource(id = R.string.delivery_address_should_be_inside_range)
        } else {
            stringResource(
                id = R.string.high_charges_alert
            ) + " " + message
        }

        WarningMessage(message = message)
    }
}
