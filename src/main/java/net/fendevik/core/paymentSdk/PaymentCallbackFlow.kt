/*
 * Starts a Samsung Pay in-app payment from inside a callbackFlow producer. It builds the partner
 * info and a custom sheet holding only the amount, then launches the sheet. It suspends until the
 * channel closes. Results reach the flow only through SamsungPayTransactionListener, which gets
 * the producer scope.
 */
package net.fendevik.core.paymentSdk

import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * The body of the pay() callbackFlow: opens the wallet's custom sheet showing [amount] in
 * [currency] and waits for SamsungPayTransactionListener to send the result or cancel.
 */
internal class PaymentCallbackFlow(
    private val repository: SamsungPayRepository,
    private val amount: Double,
    private val currency: String,
    private val orderNumber: String,
    private val merchantId: String,
    private val merchantName: String,
    private val merchantCountryCode: String,
    private val serviceId: String,
) : suspend (ProducerScope<Any?>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Any?>) {
        // The cast needs the concrete gateway for its context; any other SamsungPayGateway
        // implementation throws ClassCastException here.
        val gateway = repository.gateway as SamsungPayGatewayImpl
        val serviceType = Bundle().apply {
            // Marks the partner as an in-app payment service; the bundle goes to PartnerInfo
            // together with serviceId.
            putString("PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString())
        }
        val manager = PaymentManager(gateway.context, PartnerInfo(serviceId, serviceType))
        val amountControl = AmountBoxControl("amount-control", currency).apply {
            // No line items are added, so the total in the price-only format is the one figure the
            // sheet shows.
            setAmountTotal(amount, "_price_only_")
        }
        val sheet = CustomSheet().apply { addControl(amountControl) }
        val info = CustomSheetPaymentInfo.Builder()
            .setMerchantId(merchantId)
            .setMerchantName(merchantName)
            .setOrderNumber(orderNumber)
            .setMerchantCountryCode(merchantCountryCode)
            .setCustomSheet(sheet)
            .build()
        // The listener gets the producer scope, which is how a result or a failure reaches the
        // flow.
        manager.startInAppPayWithCustomSheet(
            info,
            SamsungPayTransactionListener(amount, manager, repository, scope)
        )
        // callbackFlow requires awaitClose; returning without it would throw IllegalStateException
        // right after the sheet opens.
        scope.awaitClose()
    }
}
