package net.fendevik.feature.order.checkout.domain.useCase

import javax.inject.Inject
import net.fendevik.feature.order.checkout.presentation.model.UiCartSummaryOffer
import net.fendevik.feature.order.checkout.presentation.model.UiInvoiceBeforeDiscount
import net.fendevik.feature.order.checkout.presentation.model.UiPlaceOrderPricesRequest

/**
 * It has no dependencies; the constructor takes nothing.
 */
class MappingPlaceOrderPricesRequestUseCase @Inject constructor() {

    /**
     * The prices the order is sent with: those of the offer when the cart has one, otherwise the
     * invoice's own. An offer without a delivery price keeps the invoice's delivery price.
     */
    operator fun invoke(
        invoiceBeforeDiscount: UiInvoiceBeforeDiscount,
        uiCartSummaryOffer: UiCartSummaryOffer?,
    ): UiPlaceOrderPricesRequest = UiPlaceOrderPricesRequest(
        deliveryPrice = uiCartSummaryOffer?.delivery ?: invoiceBeforeDiscount.delivery,
        orderAmount = uiCartSummaryOffer?.subTotal ?: invoiceBeforeDiscount.subTotal,
        totalAmount = uiCartSummaryOffer?.total ?: invoiceBeforeDiscount.total,
        vatAmount = uiCartSummaryOffer?.vatCost ?: invoiceBeforeDiscount.vatCost,
    )
}
