package net.fendevik.feature.order.checkout.domain.useCase

import javax.inject.Inject
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import net.fendevik.feature.order.checkout.presentation.model.UiCartSummary
import net.fendevik.feature.order.checkout.presentation.model.UiCartSummaryOffer
import net.fendevik.feature.order.checkout.presentation.model.UiInvoiceBeforeDiscount
import net.fendevik.feature.order.checkout.presentation.model.UiPrimeEligibility
import net.fendevik.feature.order.checkout.presentation.model.UiVatAndCurrency

/**
 * Formats the invoice of the cart summary with the injected currency helper.
 */
class MappingCartSummaryPricesUseCase @Inject constructor(
    private val currencyHelper: CurrencyHelper
) {

    /**
     * Each pair holds the price before the offer and the price after it (null when the cart has
     * no offer or the offer leaves the price as it is). A delivery price of zero is given as the
     * marker "FreeDelivery", which the invoice shows as its localized label.
     */
    operator fun invoke(
        invoiceBeforeDiscount: UiInvoiceBeforeDiscount,
        uiPrimeEligibility: UiPrimeEligibility?,
        uiCartSummaryOffer: UiCartSummaryOffer?,
        currency: String,
        vatAndCurrency: UiVatAndCurrency?
    ): UiCartSummary {
        val currencyCode = vatAndCurrency?.currency ?: currency
        val format = { amount: Double -> amount.getFormattedPriceUsingCurrencyCode(currencyHelper, currencyCode) }
        val formatDelivery = { amount: Double -> if (amount == 0.0) "FreeDelivery" else format(amount) }

        val subTotalAfter = uiCartSummaryOffer?.subTotal?.takeIf { it != invoiceBeforeDiscount.subTotal }
        val deliveryAfter = uiCartSummaryOffer?.delivery?.takeIf { it != invoiceBeforeDiscount.delivery }
        val totalAfter = uiCartSummaryOffer?.total?.takeIf { it != invoiceBeforeDiscount.total }

        return UiCartSummary(
            subTotal = format(invoiceBeforeDiscount.subTotal) to subTotalAfter?.let(format),
            deliveryCharge = formatDelivery(invoiceBeforeDiscount.delivery) to deliveryAfter?.let(formatDelivery),
            totalAmount = Triple(
                format(invoiceBeforeDiscount.total),
                totalAfter?.let(format),
                totalAfter ?: invoiceBeforeDiscount.total
            ),
            savedAmount = format(uiPrimeEligibility?.total ?: invoiceBeforeDiscount.savedAmountWhenUsingPrime ?: 0.0),
            vatAmount = format(uiCartSummaryOffer?.vatCost ?: invoiceBeforeDiscount.vatCost),
        )
    }
}
