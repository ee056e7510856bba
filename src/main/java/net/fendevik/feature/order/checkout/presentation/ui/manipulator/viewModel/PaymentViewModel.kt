/*
 * Runs the checkout payment screen: it loads payment methods from the repository, maps them to UI
 * models, drops Apple Pay, and drops Samsung Pay when its check reports it unavailable, then
 * publishes everything through Compose mutable states. The selected method is persisted through
 * the repository under the division name and read back into selectedPaymentMethodState. A default
 * chosen by division priority is stored only when nothing is stored yet. Payment goes through pay,
 * either directly or after samsungPayButtonClicked receives a success from the Samsung Pay
 * service. All repository work runs in viewModelScope on ioDispatcher.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.paymentSdk.domain.manager.PaymentManager
import net.fendevik.core.paymentSdk.domain.model.SamsungPayCheckResult
import net.fendevik.core.paymentSdk.presentation.model.samsungPay.SamsungPayResult
import net.fendevik.feature.order.checkout.domain.model.paymentMethod.DomainCard
import net.fendevik.feature.order.checkout.domain.model.paymentMethod.DomainPaymentMethod
import net.fendevik.feature.order.checkout.domain.repository.CheckoutRepository
import net.fendevik.feature.order.checkout.domain.service.SamsungPayService
import net.fendevik.feature.order.checkout.presentation.mapper.toDomainSamsungPay
import net.fendevik.feature.order.checkout.presentation.model.SPayError
import net.fendevik.feature.order.checkout.presentation.model.UiCard
import net.fendevik.feature.order.checkout.presentation.model.UiPayResponse
import net.fendevik.feature.order.checkout.presentation.model.UiPaymentMethod
import net.fendevik.feature.order.checkout.presentation.model.UiSelectedPaymentMethod
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.AddCardState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.DeleteCardState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.PayState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.PaymentMethodsState
import org.koin.java.KoinJavaComponent

/**
 * localConfigSource is not kept as a field; it is used only once, in init.
 */
class PaymentViewModel(
    private val checkoutRepository: CheckoutRepository,
    private val samsungPayService: SamsungPayService,
    private val ioDispatcher: CoroutineDispatcher,
    localConfigSource: LocalConfigSource,
) : ViewModel() {

    /**
     * Each load writes a whole new PaymentMethodsState, so a loading flag, an error and a list
     * never carry over from a previous state.
     */
    val paymentMethodsState = mutableStateOf(PaymentMethodsState())
    val addCardState = mutableStateOf(AddCardState())
    private val _payState = mutableStateOf(PayState())
    /**
     * Exposes the same MutableState object as _payState, so writes through payState are seen by
     * this class too.
     */
    val payState: MutableState<PayState> = _payState
    private val _selectedPaymentMethodState =
        mutableStateOf<UiSelectedPaymentMethod?>(null)
    val selectedPaymentMethodState: MutableState<UiSelectedPaymentMethod?> = _selectedPaymentMethodState
    /**
     * Null when no SAMSUNG_PAY method with a merchantId was listed in the last load; it is
     * rewritten on every load.
     */
    private val _samsungPayCheckState = mutableStateOf<SamsungPayCheckResult?>(null)
    val samsungPayCheckState: MutableState<SamsungPayCheckResult?> = _samsungPayCheckState
    private val _deleteCardState = mutableStateOf(DeleteCardState())

    init {
        // SharingStarted.Eagerly starts collecting the config flow at once and keeps it active for
        // as long as viewModelScope lives.
        localConfigSource.getConfig().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    fun getPaymentMethods(
        division: Division,
        forceLoad: Boolean,
        userLocationCountryCode: Int?,
    ) {
        // Each call launches a new collection, so repeated calls can run side by side and the
        // later emission wins.
        viewModelScope.launch(ioDispatcher) {
            checkoutRepository.getPaymentMethods(division, forceLoad, userLocationCountryCode)
                .onStart {
                    // Runs before the repository emits anything, replacing any list already shown
                    // with a bare loading state.
                    paymentMethodsState.value = PaymentMethodsState(loading = true)
                }
                .catchError { error ->
                    paymentMethodsState.value = PaymentMethodsState(error = error.message)
                }
                .collect { response ->
                    handlePaymentMethods(response, division)
                }
        }
    }

    /**
     * A null response becomes an empty list. Selection is then settled in two steps: first the
     * stored selection is loaded into state, then the repository is asked directly before a
     * default is chosen.
     */
    private suspend fun handlePaymentMethods(
        response: List<DomainPaymentMethod>?,
        division: net.fendevik.core.payment.domain.model.Division,
    ) {
        // mapNotNull drops every APPLE_PAY entry by returning null for it.
        val paymentMethods = response?.mapNotNull {
            // Filter out APPLE_PAY
            if (it.paymentType == "APPLE_PAY") {
                return@mapNotNull null
            }
            // Only COD and Wallet depend on paymentType; for example, "COD" with type "CARD" stays
            // "COD". The card and wallet-like names map whatever their type.
            val mappedName = when {
                it.name == "COD" && it.paymentType == "OTHER" -> "CASH"
                it.name == "Wallet" && it.paymentType == "OTHER" -> "WALLET"
                it.name == "Visa" -> "VISA"
                it.name == "Mastercard" -> "MASTERCARD"
                it.name == "Qitaf" -> "QITAF"
                it.name == "Gateway" -> "GATEWAY"
                it.name == "Benefit" -> "BENEFIT"
                else -> it.name
            }
            UiPaymentMethod(
                id = it.id,
                name = mappedName,
                paymentType = it.paymentType,
                card = it.card?.let { card ->
                    UiCard(
                        scheme = card.scheme,
                        last4 = card.last4,
                        expiry = card.expiry
                    )
                },
                loyaltyType = it.loyalityType,
                numberOfDigits = it.numberOfDigits,
                timerLimit = it.timerLimit,
                merchantId = it.merchantId
            )
        }.orEmpty()

        // Remove Samsung Pay from the list if it is unavailable
        val updatedPaymentMethods = filterSamsungPayIfUnavailable(paymentMethods)

        paymentMethodsState.value = PaymentMethodsState(paymentMethods = updatedPaymentMethods)

        // Only set default payment method if no payment method is currently selected
        if (_selectedPaymentMethodState.value == null) {
            // This launches its own coroutine and returns at once, so the state check on the next
            // lines can still see null even if a selection is stored.
            getSelectedPaymentMethod(division)
        }

        if (_selectedPaymentMethodState.value == null) {
            // Reading the repository directly means a stored choice is never overwritten by a
            // default just because the state had not filled in yet.
            val selectedPaymentMethod =
                checkoutRepository.getSelectedPaymentMethod(division.divisionName)
                    .firstOrNull()
            // With an empty list no default is written, so a later non-empty load can still choose
            // one.
            if (selectedPaymentMethod == null && updatedPaymentMethods.isNotEmpty()) {
                selectDefaultPaymentMethod(division, updatedPaymentMethods)
            }
        }
    }

    /**
     * If Samsung Pay is listed and has a merchantId, checks its availability and
     * removes it from the list when it is unavailable. Stores the check result.
     * Returns the (possibly filtered) list.
     */
    private suspend fun filterSamsungPayIfUnavailable(
        paymentMethods: List<UiPaymentMethod>
    ): List<UiPaymentMethod> {
        // Only the first SAMSUNG_PAY entry's merchantId is checked, but the filter below removes
        // every SAMSUNG_PAY entry.
        val samsungPayItem = paymentMethods.firstOrNull { it.paymentType == "SAMSUNG_PAY" }
        val merchantId = samsungPayItem?.merchantId
        val checkResult = if (merchantId != null) {
            // Koin resolves both dependencies lazily, so they are looked up only when a merchantId
            // is present.
            val paymentManager by KoinJavaComponent.inject<PaymentManager>(PaymentManager::class.java)
            val featureFlagsVariant by KoinJavaComponent.inject<FendevikFeatureFlags>(FendevikFeatureFlags::class.java)
            // A null flag value counts as disabled and gives Unavailable without any call to the
            // payment manager.
            if (featureFlagsVariant.isSamsungPayEnabled() == true) {
                // If the availability flow completes without emitting, the result is null and
                // Samsung Pay stays in the list.
                paymentManager.checkSamsungPayAvailability(serviceId = merchantId).firstOrNull()
            } else {
                SamsungPayCheckResult.Unavailable("Samsung Pay is not available")
            }
        } else {
            null
        }

        // Only Unavailable removes the entry; a null result or any other result keeps it.
        val shouldFilterOutSPay = checkResult is SamsungPayCheckResult.Unavailable

        val filteredList = if (shouldFilterOutSPay) {
            paymentMethods.filter { it.paymentType != "SAMSUNG_PAY" }
        } else {
            paymentMethods
        }

        // Written even when null, so a load without Samsung Pay clears the result of an earlier
        // check.
        _samsungPayCheckState.value = checkResult
        return filteredList
    }


    /**
     * The stored check result is passed as it stands, null if no load has run or no Samsung Pay
     * merchant was listed. States with neither an error nor a success change nothing.
     */
    fun samsungPayButtonClicked(
        serviceId: String,
        amount: Double,
        currency: String,
        orderNumber: String,
        merchantName: String,
        merchantCountryCode: String,
        division: Division,
        userLocationCountryCode: String,
    ) {
        viewModelScope.launch(ioDispatcher) {
            samsungPayService.samsungPayClicked(
                serviceId,
                amount,
                currency,
                orderNumber,
                merchantName,
                merchantCountryCode,
                _samsungPayCheckState.value
            ).collect { state ->
                if (state.error != null) {
                    // Replaces any earlier pay state, so a loading flag or a previous response is
                    // dropped.
                    _payState.value = PayState(samsungPayError = SPayError(state.error.message))
                } else if (state.success != null) {
                    // orderNumber becomes the payment reference and amount becomes the total. pay
                    // launches its own coroutine, so this collector does not wait for the payment
                    // to finish.
                    pay(
                        division = division,
                        reference = orderNumber,
                        totalAmount = amount,
                        userLocationCountryCode = userLocationCountryCode,
                        samsungPaySuccess = state.success
                    )
                }
            }
        }
    }

    /**
     * samsungPaySuccess is null for ordinary payments; it then sends a null payRequestModel and
     * also decides how failures are reported.
     */
    fun pay(
        division: Division,
        reference: String,
        totalAmount: Double,
        userLocationCountryCode: String,
        samsungPaySuccess: SamsungPayResult?,
    ) {
        viewModelScope.launch(ioDispatcher) {

            checkoutRepository.payWithPaymentMethods(
                // The selected method is read back under the division's name, the key it is saved under.
                divisionName = division.divisionName,
                orderId = reference,
                totalAmount = totalAmount,
                userLocationCountryCode = userLocationCountryCode,
                payRequestModel = samsungPaySuccess?.toDomainSamsungPay()
            )
                .onStart {
                    // Set before the request runs, clearing any earlier error or response.
                    _payState.value = PayState(isLoading = true)
                }.catchError {
                    // Samsung Pay failures report a default SPayError without the exception's
                    // message. Other failures report the message text, or "" when the message is
                    // null.
                    if (samsungPaySuccess != null) {
                        _payState.value = PayState(samsungPayError = SPayError())
                    } else {
                        _payState.value = PayState(error = it.message ?: "")
                    }
                }.collect {
                    // A null response still produces a state with no loading flag, no error and a
                    // null payResponse.
                    _payState.value = PayState(
                        payResponse = it?.let { payResponse ->
                            UiPayResponse(
                                id = payResponse.id,
                                status = payResponse.status,
                                totalAmount = payResponse.totalAmount,
                                idempotencyKey = payResponse.idempotencyKey,
                                redirectUrl = payResponse.redirectUrl,
                            )
                        }
                    )
                }
        }
    }



    /**
     * A null method or an APPLE_PAY method stores null, which clears the saved selection for the
     * division.
     */
    fun setSelectedPaymentMethod(
        paymentMethod: UiPaymentMethod?,
        division: Division,
        doneCallback: () -> Unit,
    ) {
        viewModelScope.launch(ioDispatcher) {
            val domainModel = if (paymentMethod != null && paymentMethod.paymentType != "APPLE_PAY") {
                // Names from handlePaymentMethods are already mapped, and applying the mapping
                // again leaves them unchanged; for example, "CASH" falls through to else.
                val mappedName = when {
                    paymentMethod.name == "COD" && paymentMethod.paymentType == "OTHER" -> "CASH"
                    paymentMethod.name == "Wallet" && paymentMethod.paymentType == "OTHER" -> "WALLET"
                    paymentMethod.name == "Visa" -> "VISA"
                    paymentMethod.name == "Mastercard" -> "MASTERCARD"
                    paymentMethod.name == "Qitaf" -> "QITAF"
                    paymentMethod.name == "Gateway" -> "GATEWAY"
                    paymentMethod.name == "Benefit" -> "BENEFIT"
                    else -> paymentMethod.name
                }
                DomainPaymentMethod(
                    id = paymentMethod.id,
                    name = mappedName,
                    paymentType = paymentMethod.paymentType,
                    card = paymentMethod.card?.let {
                        DomainCard(
                            scheme = it.scheme,
                            last4 = it.last4,
                            expiry = it.expiry
                        )
                    },
                    loyalityType = paymentMethod.loyaltyType,
                    numberOfDigits = paymentMethod.numberOfDigits,
                    timerLimit = paymentMethod.timerLimit,
                    merchantId = paymentMethod.merchantId.orEmpty()
                )
            } else {
                null
            }

            checkoutRepository.setSelectedPaymentMethod(domainModel, division.divisionName)
        }.invokeOnCompletion {
            getSelectedPaymentMethod(division)
            doneCallback()
        }
    }

    /**
     * Takes only the first value the repository emits. A null value or an empty flow sets the
     * state to null.
     */
    fun getSelectedPaymentMethod(division: Division) {
        viewModelScope.launch(ioDispatcher) {
            checkoutRepository.getSelectedPaymentMethod(division.divisionName)
                .firstOrNull().let {
                    _selectedPaymentMethodState.value = it?.let { paymentMethod ->
                        UiSelectedPaymentMethod(
                            id = paymentMethod.id,
                            type = paymentMethod.type,
                            name = paymentMethod.name,
                            last4 = paymentMethod.last4,
                            loyalityType = paymentMethod.loyaltyType,
                            numberOfDigits = paymentMethod.numberOfDigits,
                            timerLimit = paymentMethod.timerLimit,
                            merchantId = paymentMethod.merchantId
                        )
                    }
                }
        }
    }

    /**
     * Divisions other than the four listed get an empty priority list, which selects null and so
     * clears the stored selection.
     */
    private fun selectDefaultPaymentMethod(
        division: Division,
        paymentMethods: List<UiPaymentMethod>?,
    ) {
        val prioritizedNames = when (division) {
            Division.ORDER,
            Division.ORDER_NOON -> listOf("CASH", "VISA", "MASTERCARD", "GATEWAY")

            Division.CHARITY_ORDER, Division.CHARITY_ORDER_NOON -> listOf(
                "VISA", "MASTERCARD", "GATEWAY"
            )

            else -> emptyList()
        }

        // The order of prioritizedNames decides, not the order of paymentMethods. For ORDER with
        // methods [VISA, CASH], CASH is chosen.
        val defaultPaymentMethod = prioritizedNames.firstNotNullOfOrNull { name ->
            paymentMethods?.firstOrNull { it.name == name }
        }

        // No caller waits on this write, so an empty callback is passed.
        setSelectedPaymentMethod(defaultPaymentMethod, division, ::noOp)
    }

    companion object {
        /**
         * Used only as the doneCallback for default selections.
         */
        fun noOp() = Unit
    }
}
