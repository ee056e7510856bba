/*
 * Forwards search tabs to a collector that takes no nulls, turning a null emission into
 * DomainSearchTabs with an empty list.
 */
package net.fendevik.feature.search

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.cache.domain.model.domainSearchTabs.DomainSearchTabs

class SearchTabsCollector(
    private val downstream: FlowCollector<DomainSearchTabs>,
) : FlowCollector<DomainSearchTabs?> {
    override suspend fun emit(value: DomainSearchTabs?) {
        downstream.emit(value ?: DomainSearchTabs(emptyList()))
    }
}
