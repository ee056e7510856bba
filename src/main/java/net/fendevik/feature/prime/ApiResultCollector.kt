/*
 * Collects an invoice download result into InvoiceDownloader state: every emission clears loading
 * and error first, and only a success saves its bytes and forwards the saved uri to onResult.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.prime.data.remote.dto.subscription.activedetails.response.ApiResult

class ApiResultCollector(
    private val viewModel: InvoiceDownloader,
    private val onResult: (String) -> Unit
) : FlowCollector<ApiResult<ByteArray>> {
    override suspend fun emit(result: ApiResult<ByteArray>) {
        viewModel.onStateUpdate(viewModel.getCurrentState().copy(isLoading = false, error = null))
        if (result is ApiResult.Success) {
            val dto = result.data
            // A null subscriptionDetails passes the string "null" as the id.
            viewModel.saveInvoice(dto, viewModel.getCurrentState().subscriptionDetails?.invoiceId.toString()) { uri ->
                onResult(uri)
            }
        }
    }
}
