/*
 * Fetches experiment variants for the current user, merges each one into the stored copy of its
 * feature flag, saves every merged flag and then emits the whole list. A variant value of "on"
 * maps to true, any other variant to false, and a missing variant to null.
 */
package net.fendevik.core.flagvent

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking

internal class ExperimentFlagsFlow(private val source: ExperimentFeatureFlagRepository) {

    suspend fun emitFlags(collector: FlowCollector<List<FeatureFlagDomain>>) {
        // Building the user blocks on the IO dispatcher, and get() waits for the fetch to finish.
        val fetched =
            source.client.fetch(runBlocking(source.ioDispatcher) { source.buildExperimentUser() })
                .get()
                .all()

        val mapped = mutableListOf<FeatureFlagDomain>()
        FeatureFlag.allFlags.forEach {
            val key = it.key
            // null when the experiment has no variant for this flag
            val experimentValue = fetched[key]?.let { variant -> variant.value == "on" }

            val currentFlag = (source.flagStore as DataStoreFlagRepository).getFlagByKey(key)

            val flagToStore = if (currentFlag != null) {
                // A custom value is overwritten by the experiment value. Any other value is kept,
                // and only remoteValue changes, which a missing variant sets to null.
                val updated = when (currentFlag.value) {
                    is FeatureFlagValueCustom -> currentFlag.copy(
                        value = FeatureFlagValueCustom(
                            value = experimentValue
                        ),
                        remoteValue = experimentValue
                    )

                    else -> currentFlag.copy(
                        remoteValue = experimentValue
                    )
                }
                updated
            } else {
                // A flag with nothing stored starts with the experiment value as both value and
                // remoteValue.
                FeatureFlagLocal(
                    key = key,
                    value = FeatureFlagValueCustom(value = experimentValue),
                    remoteValue = experimentValue
                )
            }
            (source.flagStore as DataStoreFlagRepository).saveFlag(flagToStore)

            mapped.add(flagToStore.toFeatureFlagDomain())
        }
        // Emits once, after every flag has been saved, in FeatureFlag.allFlags order.
        collector.emit(mapped)
    }
}
