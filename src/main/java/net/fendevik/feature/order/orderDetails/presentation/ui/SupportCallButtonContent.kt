/*
 * Shows the support phone number from the view model in a ContactSupportComponent whose call
 * action dials that number. Like the partner button, it needs an AnimatedVisibilityScope receiver,
 * and a click starts a coroutine in the given scope. Here the coroutine goes through
 * placeCallCoroutine rather than calling dialPhone directly.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.feature.order.R
import net.fendevik.feature.order.orderDetails.presentation.ui.components.ContactSupportComponent
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel

internal class SupportCallButtonContent(
    private val viewModel: OrderDetailsViewModel,
    private val scope: CoroutineScope,
    private val context: Context
) {
    @Composable
    fun AnimatedVisibilityScope.renderSupportCallButton() {
        // Read once per composition and captured by the click lambda, so the dialed number matches
        // the one displayed.
        val supportPhone = viewModel.getSupportPhone()
        ContactSupportComponent(
            title = stringResource(id = R.string.contact_fendevik_support),
            text = supportPhone,
            actionText = stringResource(id = R.string.call),
            icon = R.drawable.ic_call,
            actionClicked = { placeCall(scope, context, supportPhone) }
        )
    }

    companion object {
        private fun placeCall(
            scope: CoroutineScope,
            context: Context,
            supportPhone: String
        ) {
            scope.launch { placeCallCoroutine(context, supportPhone) }
        }
    }
}
