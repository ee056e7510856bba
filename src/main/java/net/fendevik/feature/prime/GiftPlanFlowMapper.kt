/*
 * Wraps the repository's gift-plan fetch in a cold Flow, so each collection calls the repository
 * again and emits one mapped list.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class GiftPlanFlowMapper(
    private val repository: PrimeRepository,
) {
    fun giftPlans(): Flow<List<ProductInfo>> = flow {
        val plans = repository.getPrimeGiftPlans()
        emit(plans.map {
            // Null fields get defaults so ProductInfo always receives non-null values: empty
            // strings, 0 for days and plan id, Double.MIN_VALUE for price.
            ProductInfo(
                it.currency.orEmpty(),
                it.description.orEmpty(),
                it.durationInDays ?: 0,
                it.name.orEmpty(),
                it.planId ?: 0,
                it.price ?: Double.MIN_VALUE,
            )
        })
    }
}
