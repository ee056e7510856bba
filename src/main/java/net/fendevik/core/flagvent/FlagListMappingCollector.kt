package net.fendevik.core.flagvent

import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector implementation that maps Domain layer objects to UI layer objects.
 * This collector transforms feature flags from their domain representation to their
 * UI representation before passing them to the provided collector.
 *
 * @property collector The target FlowCollector that will receive the mapped UI models
 */
internal class FlagListMappingCollector(
    private val collector: FlowCollector<List<FeatureFlagUi>>,
) : FlowCollector<List<FeatureFlagDomain>> {

    /**
     * Maps a list of feature flags from the domain to UI models.
     *
     * @param value The list of domain feature flags to map
     */
    override suspend fun emit(value: List<FeatureFlagDomain>) {
        // The when has no else branch, so it must cover every flag type, and a new type must be
        // mapped here. Sorting happens after mapping, so ByKeyComparator orders the UI models.
        // remoteValue passes through unchanged.
        collector.emit(
            value = value.map { featureFlag ->
                FeatureFlagUi(
                    key = featureFlag.key,
                    value = when (val currentValue = featureFlag.value) {
                        is BooleanFlagType -> BooleanFlagValue(
                            currentValue.value
                        )
                        is DisabledFlagType -> FlagventBase.Disabled.INSTANCE
                        is DefaultFlagType -> DefaultFlagValue
                    },
                    remoteValue = featureFlag.remoteValue
                )
            }.sortedWith(
                comparator = ByKeyComparator()
            )
        )
    }
}
