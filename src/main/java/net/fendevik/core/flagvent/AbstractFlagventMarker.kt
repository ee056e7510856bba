package net.fendevik.core.flagvent

/**
 * Domain flag values: the default (enabled) value, the disabled value and a boolean taken from
 * the experiment.
 */
internal sealed class AbstractFlagventMarker

internal data object DefaultFlagType : AbstractFlagventMarker()

internal data object FeatureFlagRemoteValueFalse : AbstractFlagventMarker()

internal data class BooleanFlagType(val value: Boolean?) : AbstractFlagventMarker()

internal typealias FeatureFlagValue = BooleanFlagType
internal typealias DisabledFlagType = FeatureFlagRemoteValueFalse
