/*
 * Turns a Samsung Pay button press into a flow of SamsungPayState values. samsungPayClicked waits
 * two seconds and then acts on a check result it is given, not one it computes. For Available, it
 * resolves a country code, logs the payment data and relays each result of PaymentManager.pay as a
 * success state. A failure from pay becomes an Unavailable error state. Any other check result,
 * null included, becomes one error state.
 */
package net.fendevik.feature.order.checkout.domain.service

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.paymentSdk.domain.manager.PaymentManager
import net.fendevik.core.paymentSdk.domain.model.SamsungPayCheckResult
import net.fendevik.feature.order.checkout.presentation.model.SPayError
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.SamsungPayState

import org.koin.java.KoinJavaComponent

import timber.log.Timber

class SamsungPayService(private val paymentManager: PaymentManager) {

    /**
     * Koin resolves this on the first read of value, which happens only in the Available branch,
     * so a missing definition fails there and not when the service is built.
     */
    private val localConfigSource: Lazy<LocalConfigSource> = KoinJavaComponent.inject(LocalConfigSource::class.java)


    /**
     * The same serviceId, amount, currency and merchant values go unchanged to both the log and
     * pay, with uniqueIdentifier passed as orderNumber.
     */
    fun samsungPayClicked(
        serviceId: String,
        amount: Double,
        currency: String,
        uniqueIdentifier: String,
        merchantName: String,
        merchantCountryCode: String?,
        checkResult: SamsungPayCheckResult?
    ): Flow<SamsungPayState> = flow {
        val merchantId = "SAMSUNG_PAY_MERCHANT_ID"
        // Every path, errors included, suspends for 2000 ms before its first emission.
        delay(2000)
        // Available is matched with ==, while the other results are matched with is checks below.
        if (checkResult == SamsungPayCheckResult.Available) {
            // Fallback order is the given code, then countryCode of the first config emitted
            // (firstOrNull cancels the config flow after that), then an empty string.
            val resolvedCountryCode = merchantCountryCode ?: localConfigSource.value.getConfig().firstOrNull()?.countryCode ?: ""

            // Nothing in this inner flow runs until emitAll below collects it, so the log and pay
            // happen inside the outer collection.
            val flow = flow {
                logSamsungPayData(
                    serviceId = serviceId,
                    amount = amount,
                    currency = currency,
                    orderNumber = uniqueIdentifier,
                    merchantId = merchantId,
                    merchantName = merchantName,
                    merchantCountryCode = resolvedCountryCode
                )
                paymentManager.pay(
                    serviceId = serviceId,
                    amount = amount,
                    currency = currency,
                    orderNumber = uniqueIdentifier,
                    merchantId = merchantId,
                    merchantName = merchantName,
                    merchantCountryCode = resolvedCountryCode
                ).catch {
                    // catch only sees failures from pay's flow, not from the emit inside collect
                    // below; a null localizedMessage becomes an empty string.
                    emit(
                        SamsungPayState(
                            error = SPayError(
                                result = SamsungPayCheckResult.Unavailable(it.localizedMessage.orEmpty())
                            )
                        )
                    )
                }
                    .collect {
                        // Each value pay emits becomes its own success state, so several emissions
                        // yield several states.
                        emit(
                            SamsungPayState(
                                success = it
                            )
                        )
                    }
            }

            emitAll(flow = flow)

        } else {
            // NeedActivation, NeedUpdate and Unavailable pass through as the error's result.
            when (checkResult) {
                is SamsungPayCheckResult.NeedActivation -> {
                    emit(
                        SamsungPayState(
                            error = SPayError(
                                result = checkResult
                            )
                        )
                    )
                }

                is SamsungPayCheckResult.NeedUpdate -> {
                    emit(
                        SamsungPayState(
                            error = SPayError(
                                result = checkResult
                            )
                        )
                    )
                }

                is SamsungPayCheckResult.Unavailable -> {
                    emit(
                        SamsungPayState(
                            error = SPayError(
                                result = checkResult
                            )
                        )
                    )
                }

                else -> {
                    // Also reached when checkResult is null, since no is check matches null; the
                    // SPayError then carries no result.
                    emit(
                        SamsungPayState(
                            error = SPayError()
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Lives in the companion so it needs no instance; it only writes a debug line.
         */
        fun logSamsungPayData(
            serviceId: String,
            amount: Double,
            currency: String,
            orderNumber: String,
            merchantId: String,
            merchantName: String,
            merchantCountryCode: String
        ) {
            // Writes all seven values on one line at debug level.
            Timber.d(
                "SamsungPayData: " +
                        "serviceId=$serviceId, " +
                        "amount=$amount, " +
                        "currency=$currency, " +
                        "orderNumber=$orderNumber, " +
                        "merchantId=$merchantId, " +
                        "merchantName=$merchantName, " +
                        "merchantCountryCode=$merchantCountryCode"
            )
        }
    }

}
