package net.fendevik.feature.order.checkout.presentation.model

/**
 * Both lists hold saved cards; having no cards of a kind is an empty list.
 */
data class UiPaymentMethodResponse(
    val creditCardList: List<UiMadaCard>,
    val madaCardList: List<UiMadaCard>
)
