/*
 * Turns payment repository and SDK calls into UI-facing result flows. getPaymentMethods, pay,
 * subscription and deleteCard each build a cold flow that first emits Loading, runs the upstream
 * work on the repository's ioDispatcher, maps each value to a Success result and routes upstream
 * errors to Failure through catchError. samsungPayClicked waits, then branches on an availability
 * check and either reports an error or delegates to PaymentManager.pay through payWithSamsungPay.
 * pay also needs a country code, which getCountryCode reads from LocalConfigSource.
 */
package net.fendevik.core.payment.contract

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.payment.divisionPaymentMethodsFlow
import net.fendevik.core.payment.paymentAvailabilityFlow
import net.fendevik.core.payment.PaymentRepository
import net.fendevik.core.payment.PaymentRepositoryImpl
import net.fendevik.core.payment.PayFlow
import net.fendevik.core.payment.SamsungPayState
import net.fendevik.core.payment.SubscribeFlow
import net.fendevik.core.payment.common.data.PaymentError
import net.fendevik.core.payment.data.remote.dto.request.RecurringDto
import net.fendevik.core.payment.data.remote.dto.request.RecurringPlanDto
import net.fendevik.core.payment.data.remote.dto.request.SamsungPay
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.payment.presentation.data.UiCard
import net.fendevik.core.payment.presentation.data.UiPay
import net.fendevik.core.payment.presentation.data.UiPaymentMethod
import net.fendevik.core.paymentSdk.domain.manager.PaymentManager
import net.fendevik.core.paymentSdk.domain.model.SamsungPayCheckResult
import timber.log.Timber

class PaymentControllerImpl(
    private val paymentRepository: PaymentRepository,
    private val localConfigSource: LocalConfigSource,
    private val paymentManager: PaymentManager
) : PaymentController {

    override suspend fun getPaymentMethods(
        division: Division,
        hideDivision: Boolean,
        totalAmount: Int?
    ) = flow<PaymentMethodsResult> {
        // The repository must be a PaymentRepositoryImpl, because its ioDispatcher is read through
        // this cast. Any other PaymentRepository given to the constructor throws ClassCastException
        // when the flow is collected.
        val ioDispatcher = (paymentRepository as PaymentRepositoryImpl).ioDispatcher
        // flowOn applies only to the operators above it, so the repository query runs on
        // ioDispatcher, while the Loading emission from onStart and the mapping below run in the
        // collector's context.
        paymentRepository.divisionPaymentMethodsFlow(
                division,
                totalAmount,
                hideDivision
            )
            .flowOn(ioDispatcher)
            .onStart { emit(PaymentMethodsResult.Loading) }
            .catchError { e -> emit(PaymentMethodsResult.Failure(e)) }
            .let {
                // Each emitted list becomes one Success. A null name becomes an empty string, and
                // UiCard is built only when the method has a card.
                emitAll(it.map { paymentMethods ->
                    if (paymentMethods == null) {
                        // A null list is reported as a successful empty list, so the UI gets no
                        // methods rather than a Failure.
                        PaymentMethodsResult.Success(emptyList())
                    } else {
                        PaymentMethodsResult.Success(paymentMethods.map { paymentMethod ->
                            UiPaymentMethod(
                                id = paymentMethod.id,
                                name = paymentMethod.name.orEmpty(),
                                paymentType = paymentMethod.paymentType,
                                card = paymentMethod.card?.let { card ->
                                    UiCard(
                                        scheme = card.scheme,
                                        last4 = card.last4,
                                        expiry = card.expiry
                                    )
                                },
                                loyalityType = paymentMethod.loyalityType,
                                numberOfDigits = paymentMethod.numberOfDigits,
                                merchantId = paymentMethod.merchantId,
                                timerLimit = paymentMethod.timerLimit
                            )
                        })
                    }
                })
            }
    }

    override suspend fun pay(
        division: Division,
        orderId: String,
        amount: Double,
        samsungPayData: SamsungPay?
    ) = flow<PayResult> {
        // The same cast as in getPaymentMethods, so this method also requires a
        // PaymentRepositoryImpl.
        val ioDispatcher = (paymentRepository as PaymentRepositoryImpl).ioDispatcher
        // The country code is read once per collection, before the inner flow is built, and it
        // suspends until the config flow emits or completes.
        val countryCode = getCountryCode()
        flow {
            // PayFlow receives this inner FlowCollector as emit and emits through it. The
            // arguments map as written: the division name goes to cartId, the country code to
            // orderId and the caller's orderId to referenceNumber.
            PayFlow(
                repository = paymentRepository,
                cartId = division.name,
                orderId = countryCode,
                referenceNumber = orderId,
                amount = amount,
                samsungPay = samsungPayData,
                emit = this
            )
        }
            .flowOn(ioDispatcher)
            .onStart { emit(PayResult.Loading) }
            .catchError { e -> emit(PayResult.Failure(e)) }
            .let {
                // Each pay result is copied field by field into UiPay and wrapped in Success, so
                // there can be more than one Success if PayFlow emits several times.
                emitAll(it.map { pay ->
                    PayResult.Success(
                        UiPay(
                            id = pay.id,
                            status = pay.status,
                            totalAmount = pay.totalAmount,
                            idempotencyKey = pay.idempotencyKey,
                            redirectUrl = pay.redirectUrl
                        )
                    )
                })
            }
    }

    /**
     * The orderId parameter is passed to SubscribeFlow as amount.
     */
    override suspend fun subscription(
        division: Division,
        reference: String,
        orderId: Double,
        recurringInformation: RecurringDto,
        plan: RecurringPlanDto
    ) = flow<SubscriptionResult> {
        val ioDispatcher = (paymentRepository as PaymentRepositoryImpl).ioDispatcher
        // subscribe() returns the upstream flow that the operators below wrap, in the same
        // Loading, flowOn and catchError order as the other methods.
        SubscribeFlow(
                repository = paymentRepository,
                division = division,
                reference = reference,
                amount = orderId,
                recurring = recurringInformation,
                recurringPlan = plan
            ).subscribe()
            .flowOn(ioDispatcher)
            .onStart { emit(SubscriptionResult.Loading) }
            .catchError { e -> emit(SubscriptionResult.Failure(e)) }
            .let {
                // The emitted value is discarded, and every emission maps to the same Success
                // object, so the UI learns only that a step completed.
                emitAll(it.map {
                    SubscriptionResult.Success
                })
            }
    }

    override suspend fun deleteCard(division: Division, cardId: String) = flow<DeleteResult> {
        val ioDispatcher = (paymentRepository as PaymentRepositoryImpl).ioDispatcher
        // Card deletion goes through paymentAvailabilityFlow, and each value it emits is passed
        // unchanged into DeleteResult.Success.
        paymentRepository.paymentAvailabilityFlow(division, cardId)
            .flowOn(ioDispatcher)
            .onStart { emit(DeleteResult.Loading) }
            .catchError { e -> emit(DeleteResult.Failure(e)) }
            .let {
                emitAll(it.map { isDeleted -> DeleteResult.Success(isDeleted) })
            }
    }

    /**
     * This function is not suspend and returns a cold flow, so the delay and the payment start
     * only when a collector subscribes, and they run again on each new collection.
     */
    override fun samsungPayClicked(
        serviceId: String,
        amount: Double,
        currency: String,
        uniqueIdentifier: String,
        merchantId: String,
        merchantName: String,
        merchantCountryCode: String,
        isSamsungPayAvailable: SamsungPayCheckResult?
    ): Flow<SamsungPayState> = flow {
        // Every collection waits 2000 ms before it checks availability, so any result, error or
        // success, arrives at least two seconds after collection starts.
        delay(2000)

        // Available is matched by equality, and the other three cases by type. Those three pass
        // the check result into SamsungPayError so the caller can tell why payment was refused.
        when (isSamsungPayAvailable) {
            SamsungPayCheckResult.Available -> emitAll(
                payWithSamsungPay(
                    serviceId = serviceId,
                    amount = amount,
                    currency = currency,
                    uniqueIdentifier = uniqueIdentifier,
                    merchantId = merchantId,
                    merchantName = merchantName,
                    merchantCountryCode = merchantCountryCode
                )
            )

            is SamsungPayCheckResult.NeedActivation,
            is SamsungPayCheckResult.NeedUpdate,
            is SamsungPayCheckResult.Unavailable -> emit(
                SamsungPayState(error = PaymentError.SamsungPayError(isSamsungPayAvailable))
            )

            // A null check result produces SamsungPayError with no argument, which gives the
            // caller an error with no cause attached.
            null -> emit(
                SamsungPayState(error = PaymentError.SamsungPayError())
            )
        }
    }

    /**
     * Builds one debug line from every payment field, with uniqueIdentifier labelled orderNumber.
     * Timber writes it only if a tree is planted.
     */
    private fun logSamsungPayData(
        serviceId: String,
        amount: Double,
        currency: String,
        uniqueIdentifier: String,
        merchantId: String,
        merchantName: String,
        merchantCountryCode: String
    ) {
        val samsungPayData = "SamsungPayData: serviceId=$serviceId, amount=$amount, currency=$currency, " +
            "orderNumber=$uniqueIdentifier, merchantId=$merchantId, " +
            "merchantName=$merchantName, merchantCountryCode=$merchantCountryCode"

        Timber.d(samsungPayData)
    }

    /**
     * Logs first, then re-emits each result from PaymentManager.pay as a success state. catch
     * covers only failures upstream of collect: it turns them into an Unavailable error carrying
     * the localized message, or an empty string when there is none, and the flow then completes.
     */
    private fun payWithSamsungPay(
        serviceId: String,
        amount: Double,
        currency: String,
        uniqueIdentifier: String,
        merchantId: String,
        merchantName: String,
        merchantCountryCode: String
    ): Flow<SamsungPayState> = flow {
        // Log the SamsungPayData
        logSamsungPayData(
            serviceId, amount, currency, uniqueIdentifier, merchantId,
            merchantName, merchantCountryCode
        )

        // Make the payment using the SamsungPayData
        paymentManager
            .pay(
                serviceId = serviceId,
                amount = amount,
                currency = currency,
                orderNumber = uniqueIdentifier,
                merchantId = merchantId,
                merchantName = merchantName,
                merchantCountryCode = merchantCountryCode
            )
            .catch { error ->
                emit(
                    SamsungPayState(
                        error = PaymentError.SamsungPayError(
                            SamsungPayCheckResult.Unavailable(error.localizedMessage ?: "")
                        )
                    )
                )
            }
            .collect { paymentResult ->
                // Handle payment result
                emit(SamsungPayState(success = paymentResult))
            }
    }

    private suspend fun getCountryCode(): String {
        // Takes the first config emission only. The result is "SA" when the config flow completes
        // without emitting or when countryCode is null; if the flow never emits, this call keeps
        // suspending.
        return localConfigSource.getConfig().firstOrNull()?.countryCode ?: "SA"
    }
}
