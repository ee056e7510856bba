package net.fendevik.feature.order.checkout.presentation.model

/**
 * Both lists are mutable ArrayLists, so their contents can change after construction.
 */
data class UiPaymentMethodResponse(
    val creditCardList: ArrayList<UiCard>,
    val madaCardList: ArrayList<UiMadaCard>
)
