/*
 * Shows a view-receipt button that, when tapped, requests the invoice file and then opens it in
 * the PDF viewer. The tap sends a GetInvoiceFile event through onNavigate, carrying the invoice
 * URL and a callback. When that callback is invoked with a uri, it wraps the uri in a
 * NavigateToPdfViewer action and passes it to onAction.
 */
package net.fendevik.feature.prime

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fendevik.feature.prime.presentation.ui.prime.data.PrimeNavigationAction
import net.fendevik.feature.prime.R

class ReceiptButtonAnimatedContent(
    private val onNavigate: (PrimeContractEvent) -> Unit,
    private val context: Context,
    private val state: PrimeState,
    private val onAction: (PrimeNavigationAction) -> Unit
) {
    @Composable
    fun AnimatedContentScope.ReceiptButtonContent(isVisible: Boolean) {
        if (isVisible) {
            val label = stringResource(R.string.lbl_view_prime_receipt)
            PrimeSecondaryButton(label) {
                openReceiptPdf(onNavigate, context, state, onAction)
            }
        }
    }

    companion object {
        private fun openReceiptPdf(
            onNavigate: (PrimeContractEvent) -> Unit,
            context: Context,
            state: PrimeState,
            onAction: (PrimeNavigationAction) -> Unit
        ) {
            // Missing subscription details or a missing invoice URL become an empty string; the
            // event is still sent.
            val getInvoiceFile = GetInvoiceFile(
                context,
                state.subscriptionDetails?.invoiceUrl.orEmpty()
            ) { uri ->
                navigateToReceiptPdf(onAction, uri)
            }
            onNavigate(getInvoiceFile)
        }

        private fun navigateToReceiptPdf(onAction: (PrimeNavigationAction) -> Unit, uri: String) {
            val getTermsAction = PrimeNavigationAction.NavigateToPdfViewer("", uri)
            onAction(getTermsAction)
        }
    }
}
