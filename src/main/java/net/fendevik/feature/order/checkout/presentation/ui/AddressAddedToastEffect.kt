/*
 * Shows a short confirmation toast when the checkout view model's addressSavedFlowRef holds true,
 * then sets addressSavedFlow back to false.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import android.content.Context
import android.widget.Toast
import net.fendevik.feature.order.R
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel

private fun addressAddedToastEffect(
    checkoutViewModel: CheckoutViewModel,
    context: Context,
) {
    // When the flag is false, no toast is shown and no state changes.
    if (checkoutViewModel.addressSavedFlowRef.value) {
        Toast.makeText(
            context,
            context.getString(R.string.msg_address_added_successfully),
            Toast.LENGTH_SHORT,
        ).show()
        checkoutViewModel.addressSavedFlow.value = false
    }
}
