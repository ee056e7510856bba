/*
 * Wraps the Samsung Pay SDK in cold flows for an availability check and for payment. The check
 * builds a SamsungPay client for the service id and asks for its status once. It turns the
 * callback into one SamsungPayCheckResult and emits it. States the user can resolve carry an
 * activation or update request that holds the same client. Payment runs in a callbackFlow
 * producer, and both flows do their upstream work on the repository's dispatcher.
 */
package net.fendevik.core.paymentSdk

import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine
import net.fendevik.core.paymentSdk.domain.manager.PaymentManager
import net.fendevik.core.paymentSdk.domain.model.SamsungPayCheckResult
import kotlin.coroutines.resume

internal class SamsungPayPaymentManager(
    private val repository: SamsungPayRepository
) : PaymentManager {

    /**
     * Emits whether Samsung Pay can be used on this device.
     */
    override fun checkSamsungPayAvailability(serviceId: String) = flow {
        // The flow emits a single result once the SDK answers, then completes; the whole block,
        // including the SDK call, runs on repository.dispatcher through the flowOn applied to it.
        val context = repository.context
        // The cast requires the gateway to be SamsungPayGatewayImpl; any other implementation
        // fails here with ClassCastException before the SDK is touched.
        val gateway = repository.gateway as SamsungPayGatewayImpl

        val serviceType = Bundle().apply {
            putString("PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString())
        }
        val partnerInfo = PartnerInfo(serviceId, serviceType)
        // The client uses the gateway's context, while the error texts below come from
        // repository.context.
        val spay = SamsungPay(gateway.context, partnerInfo)

        // Suspends until a listener callback resumes the continuation; every branch below resumes
        // it exactly once.
        suspendCancellableCoroutine<SamsungPayCheckResult> { continuation ->
            // Asks the Samsung Pay SDK for its status on this device.
            spay.getSamsungPayStatus(
                object : StatusListener {
                    override fun onSuccess(status: Int, extraBundle: Bundle?) {
                        // SPAY_READY gives Available, SPAY_NOT_SUPPORTED gives Unavailable with
                        // the not-supported text, and any unlisted status gives Unavailable with
                        // the not-ready text.
                        when (status) {
                            SpaySdk.SPAY_READY -> {
                                continuation.resume(
                                    SamsungPayCheckResult.Available
                                )
                            }

                            SpaySdk.SPAY_NOT_READY -> {
                                if (extraBundle != null) {
                                    // Only the two reasons below give a recoverable result; any
                                    // other value, including the 0 that getInt returns for a
                                    // missing key, ends as generic Unavailable unless it equals
                                    // one of them.
                                    val errorReason = extraBundle.getInt("errorReason")
                                    when (errorReason) {
                                        SpaySdk.ERROR_SPAY_SETUP_NOT_COMPLETED -> {
                                            // The activation or update request wraps this same
                                            // SamsungPay instance.
                                            continuation.resume(
                                                SamsungPayCheckResult.NeedActivation(
                                                    ActivationRequest(spay)
                                                )
                                            )
                                        }

                                        SpaySdk.ERROR_SPAY_APP_NEED_TO_UPDATE -> {
                                            continuation.resume(
                                                SamsungPayCheckResult.NeedUpdate(
                                                    UpdateRequest(spay)
                                                )
                                            )
                                        }

                                        else -> {
                                            val finalErrorMessage =
                                                context.getString(R.string.spay_not_ready)
                                            continuation.resume(
                                                SamsungPayCheckResult.Unavailable(finalErrorMessage)
                                            )
                                        }
                                    }
                                } else {
                                    continuation.resume(
                                        SamsungPayCheckResult.Unavailable(
                                            context.getString(R.string.spay_not_ready)
                                        )
                                    )
                                }
                            }

                            SpaySdk.SPAY_NOT_SUPPORTED -> {
                                val finalErrorMessage =
                                    context.getString(R.string.spay_not_supported)
                                continuation.resume(
                                    SamsungPayCheckResult.Unavailable(finalErrorMessage)
                                )
                            }

                            else -> {
                                continuation.resume(
                                    SamsungPayCheckResult.Unavailable(
                                        context.getString(R.string.spay_not_ready)
                                    )
                                )
                            }
                        }
                    }

                    // An SDK failure becomes Unavailable instead of an error, so the flow does not
                    // throw here; for example, errorCode -1 fills the message's format argument
                    // with "-1".
                    override fun onFail(errorCode: Int, errorData: Bundle?) {
                        val finalErrorMessage = context.getString(
                            R.string.spay_something_went_wrong,
                            errorCode.toString()
                        )
                        continuation.resume(
                            SamsungPayCheckResult.Unavailable(finalErrorMessage)
                        )
                    }
                }
            )
        }.run { emit(this) }
    }.flowOn(repository.dispatcher)

    /**
     * Runs a PaymentCallbackFlow as the callbackFlow producer on repository.dispatcher, then wraps
     * the flow in SamsungPayCheckFlow; serviceId is passed last, unlike its position in this
     * signature.
     */
    override fun pay(
        serviceId: String,
        amount: Double,
        currency: String,
        orderNumber: String,
        merchantId: String,
        merchantName: String,
        merchantCountryCode: String,
    ) = callbackFlow(
        PaymentCallbackFlow(
            repository,
            amount,
            currency,
            orderNumber,
            merchantId,
            merchantName,
            merchantCountryCode,
            serviceId
        )
    )
        .flowOn(repository.dispatcher)
        .let { SamsungPayCheckFlow(it) }
}
