/*
 * Serializable entry whose only field, an optional deep-link path, defaults to null.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
data class PikEntry(val deepLinkPath: String? = null) {

    companion object {
        const val DEEP_LINK_PATH_ARGUMENT_KEY = "deepLinkPath"
    }
}
