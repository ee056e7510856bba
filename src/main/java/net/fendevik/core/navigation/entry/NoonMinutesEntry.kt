/*
 * Declares a serializable value with one optional deepLink string, null when omitted, plus a
 * constant naming it.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
data class NoonMinutesEntry(
    val deepLink: String? = null,
) {
    companion object {
        const val DEEP_LINK_ARGUMENT_KEY = "deepLink"
    }
}
