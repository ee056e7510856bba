/*
 * Turns each emitted product list into gift-plan state on the shared delegate. Null products are
 * dropped, each remaining product becomes a UiGiftPlan, index 0 is marked selected, any error is
 * cleared and plan loading ends.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.utils.currency.extensions.getFormattedPrice

class PriceItemsCollector(private val stateHolder: PrimeGiftPlansDelegate) : FlowCollector<List<ProductInfo?>> {
    override suspend fun emit(value: List<ProductInfo?>) {
        // Each emission replaces the whole plan list rather than appending to it. An empty list
        // leaves no plans and a null selection.
        stateHolder.updateState.invoke {
            stateHolder.getCurrentState().copy(
                error = null,
                giftPlans = value.filterNotNull().mapIndexed { index, it ->
                    UiGiftPlan(
                        currency = it.currency,
                        description = it.description,
                        durationInDays = it.quantity,
                        name = it.name,
                        planId = it.months,
                        isSelected = index == 0,
                        price = it.price,
                        formatedPrice = if (it.price != Double.MIN_VALUE) {
                            // A price equal to Double.MIN_VALUE gets an empty formatted string;
                            // any other price is formatted with the delegate's currency helper.
                            it.price.getFormattedPrice(stateHolder.currencyHelper)
                        } else {
                            ""
                        }
                    )
                },
                giftPlanSelected = value.firstOrNull()?.let {
                    // When the first product is non-null, this is built with the same field values
                    // as list entry 0.
                    UiGiftPlan(
                        currency = it.currency,
                        description = it.description,
                        durationInDays = it.quantity,
                        name = it.name,
                        planId = it.months,
                        isSelected = true,
                        price = it.price,
                        formatedPrice = if (it.price != Double.MIN_VALUE) {
                            it.price.getFormattedPrice(stateHolder.currencyHelper)
                        } else {
                            ""
                        }
                    )
                },
                isGiftPlansLoading = false
            )
        }
    }
}
