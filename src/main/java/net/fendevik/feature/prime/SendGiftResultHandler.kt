/*
 * Reacts to the gift-send state. A non-empty message shows an error toast. Otherwise a non-empty
 * id starts a Prime payment request, but only while no payment result exists. A non-null error
 * always triggers a ToggleGiftSentSheetVisibility request.
 */
package net.fendevik.feature.prime

import android.app.Activity
import androidx.compose.runtime.State
import net.fendevik.core.payment.common.utils.PaymentUtils
import net.fendevik.core.payment.contract.PayResult
import net.fendevik.core.payment.domain.model.Division

suspend fun SendGiftResultHandler (
    uiState: PrimeGiftState,
    activity: Activity,
    paymentResult: State<PayResult?>,
    onResult: (elementResult: Any?) -> Unit
) {
    // A non-empty message takes precedence, so no payment request is sent then.
    if (!uiState.sendPrimeGiftSuccess?.message.isNullOrEmpty()) PaymentUtils.showMotionToast(activity,activity.getString(R.string.lbl_error),uiState.sendPrimeGiftSuccess?.message.orEmpty(),false)
    else if (!uiState.sendPrimeGiftSuccess?.id.isNullOrEmpty()){
        // Once the result is anything other than PayResult.None, the same id sends no new request.
        if (paymentResult.value == PayResult.None)
            onResult.invoke(
                PayRequest(
                    division = Division.PRIME,
                    reference = uiState.sendPrimeGiftSuccess!!.id,
                    totalAmount = uiState.sendPrimeGiftSuccess!!.amount
                )
            )
    }
    // This check is independent of the branches above, so it can fire alongside a toast or a
    // payment request.
    if (uiState.sendPrimeGiftError != null) {
        onResult.invoke(
            ToggleGiftSentSheetVisibility(
                true,
                false
            )
        )
    }
}
