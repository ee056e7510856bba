/*
 * Handles the result of an invoice download. A response body is saved as a file named from the
 * order id, and the file's URI string is sent to onNavigate as an invoice-screen destination. A
 * failed save or an error in the state leads to an invoice-not-found toast instead. Each branch
 * clears its field after handling it, so each result is acted on once.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.common.fileservice.FileService
import net.fendevik.core.ui.extensions.toastError
import net.fendevik.feature.order.R
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsNavigationHandler
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderInvoiceState

internal class OrderInvoiceEffect(
    private val fileService: FileService,
    private val context: Context,
    private val invoiceState: State<OrderInvoiceState>,
    private val orderInfoState: State<UiOrderInfo>,
    private val onNavigate: (OrderDetailsNavigationHandler) -> Unit,
) {
    operator fun invoke(scope: CoroutineScope) {
        if (invoiceState.value.responseBody != null) {
            // The empty-array fallback only satisfies the nullable type, because this branch runs
            // only after the non-null check.
            val byteArray: ByteArray =
                invoiceState.value.responseBody
                    ?: ByteArray(0)
            // Save the invoice PDF and open it once it is stored
            fileService.saveBytesAndGetUri(
                byteArray,
                context.getString(                  R.string.invoice_pdf_file_name,                    orderInfoState.value.orderId)
            ).also {

                // A failed save shows an error toast instead of navigating.
                if (it.isSuccess) {
                    // getOrThrow cannot throw here because isSuccess was checked just above.
                    it.getOrThrow().toString().also { uri ->
                        onNavigate(
                            OrderDetailsNavigationHandler.NavigateToInvoiceScreen(
                                pdfUri = uri
                            )
                        )
                    }
                } else {
                    context.toastError(context.getString(R.string.invoice_not_found_error))
                }
            }
            // The body is cleared on both success and failure, so a failed save is not retried on
            // the next invoke.
            invoiceState.value.responseBody = null
        }
        if (invoiceState.value.error != null) {
            // This cast requires context to be an Activity; any other Context type throws
            // ClassCastException.
            context.toastError((context as Activity).resources.getString(R.string.invoice_not_found_error))
            invoiceState.value.error = null
        }
    }
}
