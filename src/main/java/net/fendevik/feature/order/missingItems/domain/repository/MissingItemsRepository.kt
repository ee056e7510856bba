package net.fendevik.feature.order.missingItems.domain.repository

import kotlinx.coroutines.flow.Flow
import net.fendevik.feature.order.missingItems.domain.model.DomainMissingItemsRequest

/**
 * Reports the missing items of a delivered order; emits whether the report was taken.
 */
interface MissingItemsRepository {
    fun submitMissingItems(request: DomainMissingItemsRequest): Flow<Boolean>
}
