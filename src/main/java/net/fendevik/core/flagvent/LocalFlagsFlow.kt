/*
 * Reads the stored copy of every known feature flag without fetching anything. A flag that was
 * never stored gets a null custom value and null remoteValue. All flags are emitted as one domain
 * list in FeatureFlag.allFlags order.
 */
package net.fendevik.core.flagvent

import kotlinx.coroutines.flow.FlowCollector

internal class LocalFlagsFlow(private val repository: ExperimentFeatureFlagRepository) {

    suspend fun emitLocalFlags(collector: FlowCollector<List<FeatureFlagDomain>>) {
        val entityList = FeatureFlag.allFlags.map {
            (repository.flagStore as DataStoreFlagRepository).getFlagByKey(it.key) ?: FeatureFlagLocal(
                key = it.key,
                value = FeatureFlagValueCustom(value = null),
                remoteValue = null
            )
        }
        val domainFlags = ArrayList<FeatureFlagDomain>()
        for (item in entityList) {
            domainFlags.add(item.toFeatureFlagDomain())
        }
        val domainList: List<FeatureFlagDomain> = domainFlags
        collector.emit(domainList)
    }
}
