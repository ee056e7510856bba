/*
 * Serializable destination holding a required URL and an optional title that defaults to null.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
data class WebViewEntry(
    val title: String? = null,
    val url: String
) {
    companion object {
        /**
         * Each key string equals its property name.
         */
        const val WEB_TITLE_ARGUMENT_KEY = "title"
        const val WEB_URL_ARGUMENT_KEY = "url"
    }
}
