/*
 * Shows a short timeout toast when the checkout view model's addressTimeoutFlowRef holds true,
 * then sets addressTimeoutFlow back to false.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import android.content.Context
import android.widget.Toast
import net.fendevik.feature.order.R
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel

private fun addressTimeoutToastEffect(
    checkoutViewModel: CheckoutViewModel,
    context: Context,
) {
    // When the flag is false, no toast is shown and no state changes.
    if (checkoutViewModel.addressTimeoutFlowRef.value) {
        Toast.makeText(
            context,
            context.getString(R.string.msg_address_timeout),
            Toast.LENGTH_SHORT,
        ).show()
        checkoutViewModel.addressTimeoutFlow.value = false
    }
}
