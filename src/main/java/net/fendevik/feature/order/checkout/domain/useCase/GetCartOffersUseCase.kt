package net.fendevik.feature.order.checkout.domain.useCase

import javax.inject.Inject
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import net.fendevik.feature.order.cart.presentation.model.UICartOffers

class GetCartOffersUseCase @Inject constructor(
    private val currencyHelper: CurrencyHelper,
    private val featureFlags: FendevikFeatureFlags
) {

    /**
     * Calculates the cart offers based on the total amount, minimum order, and free delivery amount.
     * Returns null when the minimum offer and order feature is disabled. Minimum order offers only
     * apply when the minimum order is greater than 0, free delivery offers only when the free
     * delivery amount is greater than 0.
     *
     * The offers, checked in this order (the first match wins), are:
     * - [UICartOffers.MinimumOrderNotReached] if the total amount is less than the minimum order.
     * - [UICartOffers.FreeDeliveryNotReached] if the total amount is less than the free delivery
     *   amount.
     * - [UICartOffers.EligibleForFreeDelivery] if the total amount is greater than or equal to the
     *   free delivery amount.
     * - [UICartOffers.ReadyToOrder] if the total amount is greater than or equal to the minimum
     *   order.
     *
     * @param total the total amount of the order
     * @param minimumOrder the minimum order amount
     * @param freeDeliveryAmount the free delivery amount
     * @param currency the currency code used to format the missing amount
     *
     * @return the cart offers based on the total, minimum order, and free delivery amount
     */
    fun calculateCartOffers(
        total: Double,
        minimumOrder: Double,
        freeDeliveryAmount: Double,
        currency: String,
    ): UICartOffers? {
        // The feature flag is checked before any amount, so with it off no offer is built, even
        // for a cart below its minimum.
        if (featureFlags.isMinimumOfferAndOrderEnabled() == false) return null

        // An amount of zero or less means no threshold is set. This also keeps the progress
        // divisions below from dividing by zero.
        val hasMinimumOrder = minimumOrder > 0.0
        val hasFreeDelivery = freeDeliveryAmount > 0.0
        return when {
            // A minimum of 50 with a total of 30 gives 20 formatted in the given currency as
            // amountNeeded, and progress 0.6. Coercion clamps a negative total to 0.
            hasMinimumOrder && total < minimumOrder -> {
                UICartOffers.MinimumOrderNotReached(
                    remainingAmount = (minimumOrder - total).getFormattedPriceUsingCurrencyCode(
                        currencyHelper = currencyHelper,
                        currencyCode = currency
                    ),
                    amount = (total / minimumOrder).coerceIn(0.0, 1.0).toFloat()
                )
            }

            // This is reached only when the minimum is met or absent. A total of 60 against 100
            // for free delivery gives 40 needed and progress 0.6.
            hasFreeDelivery && total < freeDeliveryAmount -> {
                UICartOffers.FreeDeliveryNotReached(
                    remainingAmount = (freeDeliveryAmount - total).getFormattedPriceUsingCurrencyCode(
                        currencyHelper = currencyHelper,
                        currencyCode = currency
                    ),
                    amount = (total / freeDeliveryAmount).coerceIn(0.0, 1.0).toFloat()
                )
            }

            // Past the branch above, a set free delivery amount is always reached, so this wins
            // over ReadyToOrder whenever one is set.
            hasFreeDelivery && total >= freeDeliveryAmount -> {
                UICartOffers.EligibleForFreeDelivery
            }

            // This applies only when no free delivery amount is set. With neither threshold set,
            // the result is null.
            hasMinimumOrder && total >= minimumOrder -> {
                UICartOffers.ReadyToOrder
            }

            else -> null
        }
    }
}
