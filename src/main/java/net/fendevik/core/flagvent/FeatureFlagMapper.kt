/*
 * Converts a domain flag into its stored form: DefaultFlagType becomes enabled,
 * FeatureFlagRemoteValueFalse disabled and BooleanFlagType a custom value, while key and
 * remoteValue carry over unchanged.
 */
package net.fendevik.core.flagvent

internal fun FeatureFlagDomain.toLocalFlag(): FeatureFlagLocal {
    return FeatureFlagLocal(
        key,
        when (val flagValue = value) {
            is DefaultFlagType -> EnabledFlagValue
            is FeatureFlagRemoteValueFalse -> DisabledFlagValue
            is BooleanFlagType -> FeatureFlagValueCustom(flagValue.value)
        },
        remoteValue
    )
}
