/*
 * Serializable navigation entry with one required string, whose key constant equals the property
 * name.
 */
package net.fendevik.core.navigation.entry.order

import kotlinx.serialization.Serializable

@Serializable
data class TrackDriverEntry(
    val trackInfo: String,
) {
    companion object {
        const val KEY_TRACK_INFO = "trackInfo"
    }
}
