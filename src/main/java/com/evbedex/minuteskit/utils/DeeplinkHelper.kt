package com.evbedex.minuteskit.utils

import android.util.Log
import com.evbedex.minuteskit.config.Env
import java.net.URL

/**
 * Helper for transforming deeplink URLs
 */
internal object DeeplinkHelper {

    private val supportedLocales = listOf(
        "saudi-en", "saudi-ar",
        "uae-en", "uae-ar",
        "egypt-en", "egypt-ar"
    )

    private fun isValidLocale(locale: String): Boolean {
        return supportedLocales.contains(locale)
    }

    /**
     * Transform deeplink URL to web URL with user's current locale
     * Input path: /saudi-en/shelf/123
     * Output: {webBaseURL}/{country}-{language}/shelf/123
     * Returns the original URL if it cannot be parsed.
     */
    fun transformUrl(
        deeplinkUrl: String,
        currentCountry: String,
        currentLanguage: String
    ): String {
        return try {
            val url = URL(deeplinkUrl)
            // Only the path is used, so query and fragment are dropped, and empty segments from
            // leading, trailing or doubled slashes are filtered out.
            val path = url.path
                .split("/")
                .filter { it.isNotEmpty() }

            // Remove first segment if it's a valid locale
            val remainingPath = if (path.isNotEmpty() && isValidLocale(path[0])) {
                // Only the first segment is checked; a locale not in the list stays in the path.
                path.drop(1).joinToString("/")
            } else {
                path.joinToString("/")
            }

            // Build web URL with current country-language
            val baseUrl = "${Env.webBaseURL}/$currentCountry-$currentLanguage/"

            // With no remaining path the result is the base URL ending in a slash, e.g.
            // "/uae-ar/".
            if (remainingPath.isNotEmpty()) "$baseUrl$remainingPath" else baseUrl
        } catch (e: Exception) {
            Log.e("DeeplinkHelper", "Error transforming URL: $deeplinkUrl", e)
            // A malformed URL comes back unchanged.
            deeplinkUrl
        }
    }
}
