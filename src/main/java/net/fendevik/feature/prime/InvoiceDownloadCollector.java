/*
 * Collects invoice download results from a flow on behalf of PrimeGiftViewModel. Every emission
 * first rewrites the view model's form state, setting the first two copy arguments to false and
 * null and carrying every other field over. Only on ApiResult.Success are the downloaded bytes
 * passed to saveInvoicePdf, together with the current invoice id and the context. Any other result
 * only changes the state.
 */
package net.fendevik.feature.prime;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import net.fendevik.feature.prime.data.remote.dto.subscription.activedetails.response.ApiResult;

public final class InvoiceDownloadCollector implements FlowCollector<ApiResult<byte[]>> {
    public final PrimeGiftViewModel viewModel;
    public final Context context;

    public InvoiceDownloadCollector(PrimeGiftViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public Object emit(ApiResult<byte[]> result, Continuation<? super Unit> continuation) {
        // Update the state atomically before handling the result
        MutableStateFlow<PrimeGiftState> formState = viewModel.formState;
        PrimeGiftState prev;
        // Compare-and-set retry loop: if another writer changes the state between getValue and
        // compareAndSet, the copy is rebuilt from the newer value so that update is not
        // overwritten.
        do {
            prev = formState.getValue();
        } while (!formState.compareAndSet(prev, prev.copy(
                false, null, prev.getSendPrimeGiftSuccess(), prev.getSendPrimeGiftError(), prev.getShowPhoneValidationWarningMsg(),
                prev.getForm(), prev.isSendGiftButtonEnable(), prev.getPrimeGiftInvoicesUrl(), prev.isSelectedContact(),
                prev.getShowPaymentMethodsSheet(), prev.getGiftSentSheetState(), prev.getSelectedPaymentMethod())));

        if (result instanceof ApiResult.Success) {
            byte[] data = ((ApiResult.Success<byte[]>) result).getData();
            // The state is read again after the update instead of reusing prev, so the invoice id
            // comes from whatever value is current now.
            PrimeGiftState state = viewModel.formState.getValue();
            // If there is no invoices URL, the ternary yields null and String.valueOf turns it
            // into the text "null", which is passed as the id.
            viewModel.saveInvoicePdf(
                    data,
                    String.valueOf(state.getPrimeGiftInvoicesUrl() != null ? state.getPrimeGiftInvoicesUrl().getInvoiceId() : null),
                    context
            );
        }
        // Returning Unit completes the emit, so collection goes on with the next result.
        return Unit.INSTANCE;
    }
}
