/*
 * Reads the first stored user once and writes a prime-status boolean into the view model's
 * _isAddressPromptShown flag.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.feature.order.deliveryInfo.core.isPastDate

internal class IsUserPrimeTask(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke() {
        val user = viewModel.localUserSource.user.firstOrNull()
        // Only a true flag counts as on, so null falls back to isPrime. When on, the result is
        // true only if an expiry date exists and is not past.
        viewModel._isAddressPromptShown.value = if (viewModel.featureFlags.isPrimeEnabled == true) {
            user?.primeExpiryDate?.let {
                (!(isPastDate(it)))
            } == true
        } else {
            user?.isPrime == true
        }
    }
}
