/*
 * Converts a stored flag to its domain form: the stored value becomes a marker, while key and
 * remote value are copied as is.
 */
package net.fendevik.core.flagvent

internal fun FeatureFlagLocal.toFeatureFlagDomain(): FeatureFlagDomain {
    // This when has no else branch, so every subtype of value needs a branch here.
    val flagValue: AbstractFlagventMarker =
        when (value) {
            is EnabledFlagValue -> {
                DefaultFlagType
            }

            is DisabledLocalFlagValue -> {
                FeatureFlagRemoteValueFalse
            }

            is FeatureFlagValueCustom -> {
                BooleanFlagType(value = value.value)
            }
        }
    return FeatureFlagDomain(
        key = this.key,
        value = flagValue,
        remoteValue = this.remoteValue
    )
}
