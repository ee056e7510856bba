/*
 * Groups the credit and mada card lists, both holding DomainMadaCard elements.
 */
package net.fendevik.feature.order.checkout.domain.model.paymentMethod

data class DomainPaymentMethodResponse(
    val creditCardList: List<DomainMadaCard>,
    val madaCardList: List<DomainMadaCard>,
)
