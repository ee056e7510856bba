package net.fendevik.core.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The stored noon-minutes vertical tab flag, with a missing value read as false.
 */
internal class NoonVerticalTabEnabledFlow(private val upstream: Flow<Boolean?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanMappingCollector(collector))
    }
}
