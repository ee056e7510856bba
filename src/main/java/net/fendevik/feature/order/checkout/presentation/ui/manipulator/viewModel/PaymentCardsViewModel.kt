/*
 * Loads saved payment cards into Compose state for a payment picker and restores a stored card
 * selection. getAllPaymentCards collects the repository flow and publishes loading, error or the
 * built list through paymentMethodState, and also stores the list in cards and its first entry in
 * firstCard. getSelectedCard reads the stored card and selects it only if it equals an entry of
 * cards, so it needs cards filled first.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.feature.order.checkout.domain.repository.CheckoutRepository
import net.fendevik.feature.order.checkout.presentation.common.getEmptyMadaCard
import net.fendevik.feature.order.checkout.presentation.mapper.toUiMadaCard
import net.fendevik.feature.order.checkout.presentation.model.UiMadaCard
import net.fendevik.feature.order.checkout.presentation.model.UiPaymentMethodResponse
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.PaymentMethodState

class PaymentCardsViewModel(
    private val featureFlags: FendevikFeatureFlags,
    private val checkoutRepository: CheckoutRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    val paymentMethodState: MutableState<PaymentMethodState> = mutableStateOf(
        PaymentMethodState()
    )

    val firstCard: MutableState<UiMadaCard?> = mutableStateOf(null)
    /**
     * Replaced on each emission of getAllPaymentCards; getSelectedCard matches against it.
     */
    var cards: MutableList<UiMadaCard> = emptyList<UiMadaCard>().toMutableList()

    val selectedCard: MutableState<UiMadaCard?> = mutableStateOf(null)
    /**
     * Same MutableState object as selectedCard, so a write through either is seen by both.
     */
    val selectedCardState: MutableState<UiMadaCard?> = selectedCard

    fun getAllPaymentCards() {
        viewModelScope.launch {
            checkoutRepository
                .getAllPaymentCards()
                .onStart {
                    // Each state assignment replaces the whole PaymentMethodState rather than
                    // updating one field.
                    paymentMethodState.value = PaymentMethodState(
                        isLoading = true
                    )
                }.catchError {
                    // Uses "Unknown Error" when the throwable carries no message.
                    paymentMethodState.value = PaymentMethodState(
                        isThrowable = it.message ?: "Unknown Error"
                    )
                }.collect { response ->
                    val creditCarts = response.creditCardList.map { it.toUiMadaCard() }
                    val madaCarts = response.madaCardList.map { it.toUiMadaCard() }
                    val map = UiPaymentMethodResponse(
                        creditCardList = creditCarts, madaCardList = madaCarts
                    )

                    // Builds the order: CASH, then Tamara if enabled, reversed credit cards,
                    // reversed mada cards, then QITAF. With credit [A, B], mada [C] and the flag
                    // on, the result is [CASH, Tamara, B, A, C, QITAF].
                    cards = map.creditCardList.reversed().toMutableList()
                    cards.apply {
                        add(0, getEmptyMadaCard().copy(brandName = "CASH"))

                        // Comparing with true means only an explicit true adds the Tamara entry.
                        if (featureFlags.isPayByTamaraEnabled() == true) {
                            add(1, getEmptyMadaCard().copy(brandName = "Tamara"))
                        }

                        addAll(map.madaCardList.reversed())
                        add(size, getEmptyMadaCard().copy(brandName = "QITAF"))
                    }

                    paymentMethodState.value = PaymentMethodState(
                        response = cards
                    )

                    // CASH goes in at index 0, and later inserts land at index 1 or after it, so
                    // this is the CASH placeholder.
                    firstCard.value = cards[0]
                }
        }
    }


    fun getSelectedCard(): Unit {
        viewModelScope.launch {
            // The stored card is read on ioDispatcher. The error handler does nothing, so a
            // failure leaves the selection as it was.
            checkoutRepository.madaCardSource.getCard().flowOn(ioDispatcher).catchError {
            }.collect {
                if (it != null) {
                    // Null fields become "", 0 or false so the rebuilt card can match entries in
                    // cards.
                    val card = UiMadaCard(
                        cardHolderName = it.cardHolderName,
                        cardNumber = it.cardNumber.orEmpty(),
                        creationDate = it.creationDate ?: 0,
                        deleted = it.deleted == true,
                        expiryDate = it.expiryDate.orEmpty(),
                        title = it.title.orEmpty(),
                        id = it.id ?: 0,
                        iconId = it.iconId ?: 0,
                        paymentGateway = it.paymentGateway,
                        tokenName = it.tokenName,
                        brandName = it.brandName,
                        expiryMonth = it.expiryMonth.orEmpty(),
                        expiryYear = it.expiryYear.orEmpty(),
                        hyperPayRegistrationId = it.hyperPayRegistrationId,
                        lastFourDigits = it.lastFourDigits.orEmpty(),
                        userName = it.userName
                    )

                    // The match uses UiMadaCard equality. A null card or no match keeps the
                    // previous selection.
                    if (cards.contains(card)) selectedCard.value = card
                }
            }
        }
    }

}
