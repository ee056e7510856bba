/*
 * Converts each emitted Subscription into a SubscriptionInvoice for the Prime screen state,
 * clearing loading and error in the same update. The remaining time is put into days or hours.
 * Plan prices and the recurring amount are formatted with the view model's CurrencyHelper.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPrice
import net.fendevik.feature.prime.presentation.data.subscription.activedetails.UiRecurring

internal class SubscriptionDetailsCollector(
    private val viewModel: PrimeEventHandler,
) : FlowCollector<Subscription> {

    override suspend fun emit(value: Subscription) {
        val currentState = viewModel.currentState()
        val currencyHelper: CurrencyHelper = viewModel.currencyHelper

        // Remaining time until expiry: days while positive, otherwise hours
        val daysUntilExpiry = daysUntil(value.expiresOn)
        // When daysUntil returns a value above zero, for example 3, the result is Days(3). Zero or
        // less falls through to Hours from hoursUntil, and to Days(0) if that is null. A null from
        // daysUntil yields NoExpiryDate.
        val expiresAfter = if (daysUntilExpiry != null) {
            daysUntilExpiry.toInt()
                .takeIf { it > 0 }
                ?.let { Days(it) }
                ?: hoursUntil(value.expiresOn)
                    ?.toInt()
                    ?.let { Hours(it) }
                ?: Days(0)
        } else {
            NoExpiryDate
        }

        val planDetails = value.planDetails.toPrimePlan(currencyHelper)
        val recurring = value.billing
            ?.let {
                // Double.MIN_VALUE is the placeholder SubscriptionDetailsFlow stores for a missing
                // amount, so it gets an empty label instead of a formatted price.
                val formattedAmount = if (it.amount == Double.MIN_VALUE) {
                    ""
                } else {
                    it.amount.getFormattedPrice(
                        currencyHelper = currencyHelper
                    )
                }
                UiRecurring(
                    subscriptionRecurringId = it.subscriptionRecurringId,
                    durationInDays = it.count,
                    amount = it.amount,
                    formattedAmount = formattedAmount,
                    nextBillingDate = it.nextBillingDate
                )
            }

        // The same update clears any earlier error and ends loading, so it undoes what
        // PrimeErrorUpdater set.
        viewModel.updateState(
            currentState.copy(
                isLoading = false,
                error = null,
                subscriptionDetails = SubscriptionInvoice(
                    invoiceUrl = value.invoiceUrl,
                    startedOn = value.startedOn,
                    expiresAfter = expiresAfter,
                    planDetails = planDetails,
                    invoiceId = value.invoiceId,
                    autoRenewing = value.active,
                    recurring = recurring
                ),
            ),
        )
    }
}
