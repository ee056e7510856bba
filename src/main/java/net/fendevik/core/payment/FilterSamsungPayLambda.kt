/*
 * Passes the given methods through filterSamsungPayIfUnavailable, called with the view model's
 * selector as receiver, then hands the resulting list to the callback; invoke suspends while the
 * filter runs.
 */
package net.fendevik.core.payment

import net.fendevik.core.payment.presentation.data.UiPaymentMethod

class FilterSamsungPayLambda(
    private val viewModel: PaymentMethodsViewModel,
    private val methods: List<UiPaymentMethod>,
    private val callback: (List<UiPaymentMethod>) -> Unit
) {
    suspend operator fun invoke() {
        val filtered = with(viewModel.selectedMethodManager) {
            filterSamsungPayIfUnavailable(methods)
        }
        callback(filtered)
    }
}
