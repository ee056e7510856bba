/*
 * Handles Samsung Pay custom-sheet callbacks for one payment and feeds the outcome into a
 * callbackFlow's producer scope. Card changes reapply the fixed amount to the sheet. Success
 * decodes the credential JSON and sends a SamsungPayRawResult. Failure cancels the scope with a
 * gateway-built message.
 */
package net.fendevik.core.paymentSdk

import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import net.fendevik.core.paymentSdk.data.local.dto.SamsungPayResponseDto
import java.util.concurrent.CancellationException

internal class SamsungPayTransactionListener(
    private val amount: Double,
    private val samsungPayManager: PaymentManager,
    private val repository: SamsungPayRepository,
    private val scope: ProducerScope<Any?>
) : PaymentManager.CustomSheetTransactionInfoListener {

    /**
     * The cast requires the sheet's "amount-control" to be an AmountBoxControl; the change only
     * reaches the SDK through updateSheet.
     */
    override fun onCardInfoUpdated(cardInfo: CardInfo, sheet: CustomSheet) {
        val customSheetControl =
            sheet.getSheetControl("amount-control") as AmountBoxControl

        customSheetControl.setAmountTotal(amount, "_price_only_")

        sheet.updateControl(customSheetControl)

        samsungPayManager.updateSheet(sheet)
    }

    override fun onSuccess(response: CustomSheetPaymentInfo, paymentCredential: String, bundle: Bundle?) {
        repository.json.run {
            // decodeFromString throws on malformed JSON, and then nothing is sent.
            decodeFromString(SamsungPayResponseDto.serializer(), paymentCredential)
        }.let {
            // Nested holders are built even when the DTO fields are null; trySend delivers without
            // suspending from this callback.
            SamsungPayRawResult(
                billingAddress = BillingAddressData(
                    it.billingAddress?.country,
                    it.billingAddress?.city,
                    it.billingAddress?.stateProvince,
                    it.billingAddress?.street,
                    it.billingAddress?.zipPostalCode
                ),
                cardLast4Digits = it.cardLast4digits,
                threeDs = ThreeDSData(
                    it.threeDs?.data,
                    it.threeDs?.type,
                    it.threeDs?.version
                ),
                merchantRef = it.merchantRef,
                method = it.method,
            )
        }
            .run { scope.trySend(this) }
    }

    override fun onFailure(errorCode: Int, errorData: Bundle?) {
        // errorReason is null when the SDK passes no bundle.
        val errorReason = errorData?.getInt("errorReason")
        (repository.gateway as SamsungPayGatewayImpl).errorMessage(errorCode, errorReason).run {
            val cause = Throwable(this)
            // The message becomes the cause's toString, for example "java.lang.Throwable: <text>",
            // and the Throwable is kept as its cause.
            val exception = CancellationException(cause.toString())
                .apply { initCause(cause) }
            // Cancelling the producer scope stops the callbackFlow's producer with this exception.
            scope.cancel(exception)
        }
    }
}
