/*
 * Serializable stored flag: its key, local value and an optional remote boolean.
 */
package net.fendevik.core.flagvent

import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlagLocal(
    val key: String,
    val value: FlagValueLocal,
    val remoteValue: Boolean?
)
