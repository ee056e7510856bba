/*
 * Shows the partner's phone number in a ContactSupportComponent whose call action dials that same
 * number. The composable needs an AnimatedVisibilityScope receiver, which PartnerCallItem supplies
 * from its AnimatedVisibility content block. A click goes through the companion helper, which
 * starts a coroutine in the given scope to call dialPhone.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.feature.order.R
import net.fendevik.feature.order.orderDetails.presentation.core.utils.dialPhone
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.ui.components.ContactSupportComponent

internal class PartnerCallButtonContent(
    private val orderDetails: UiOrderDetails,
    private val scope: CoroutineScope,
    private val context: Context
) {
    @Composable
    fun AnimatedVisibilityScope.renderCallButton() {
        ContactSupportComponent(
            title = stringResource(id = R.string.restaurant_support),
            text = orderDetails.partnerContactInfo.partnerPhone,
            actionText = stringResource(id = R.string.call),
            icon = R.drawable.ic_call,
            actionClicked = { placeCall(scope, context, orderDetails) }
        )
    }

    companion object {
        private fun placeCall(
            scope: CoroutineScope,
            context: Context,
            orderDetails: UiOrderDetails
        ) {
            // The click handler only starts the coroutine and returns, so the dial runs within the
            // lifetime of the passed scope.
            scope.launch {
                dialPhone(context, orderDetails.partnerContactInfo.partnerPhone)
            }
        }
    }
}
