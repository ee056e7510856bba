/*
 * Pairs a flag key with its local marker and optional remote value.
 */
package net.fendevik.core.flagvent

internal data class FeatureFlagDomain(
    val key: String,
    val value: AbstractFlagventMarker,
    val remoteValue: Boolean?
)
