/*
 * Runs the combined payment and order placement. It gathers the division id, provider id and
 * membership number, calls the repository, and attaches loading, error and result handlers to the
 * returned flow. The place-order state goes to loading first, then to an error or a result.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.feature.order.checkout.domain.model.pay.samungPay.DomainSamsungPay

internal class PayAndPlaceOrderTask(
    private val viewModel: CheckoutViewModel,
    private val reference: String,
    private val division: Division?,
    private val samsungPay: DomainSamsungPay?,
    private val savePayment: Boolean,
    @Suppress("UNUSED_PARAMETER") private val providerType: Int
) {
    suspend operator fun invoke() {
        // The id is the division name the selected method is stored under; a null division sends an
        // empty id.
        val divisionId = division?.divisionName ?: ""

        // The selected provider's id comes first. Without one, the first entry of getOrderIdList
        // is used, giving null if that list is null or empty.
        val providerId = viewModel.selectedProviderInfoState.value.providerId
            ?: viewModel.getOrderIdList?.firstOrNull()
        val membershipNumber = viewModel.selectedProviderInfoState.value.membershipNumber

        // onStart runs before the repository flow begins, so the loading state is set before any
        // result or error can replace it.
        viewModel.checkoutRepository.payAndPlaceOrder(
            reference = reference,
            divisionId = divisionId,
            providerId = providerId,
            membershipNumber = membershipNumber,
            samsungPay = samsungPay,
            savePayment = savePayment
        ).onStart(PayAndPlaceOrderLoading(viewModel))
            .catchError(PayAndPlaceOrderErrorHandler(viewModel))
            .collect(PayAndPlaceOrderCollector(viewModel))
    }
}
