package com.evbedex.minuteskit.utils

import com.evbedex.minuteskit.config.Env
import java.net.URL

/**
 * Handles generation of URLs based on country and language
 */
object URLGenerator {

    /**
     * Generate URL for webview based on current country and language settings.
     * Falls back to the saudi-en path if the URL cannot be built.
     */
    fun generateURL(country: String, language: String): String {
        val baseUrl = Env.webBaseURL

        return try {
            // If the URL is malformed it throws, and the fallback then uses the same baseUrl with
            // "saudi-en".
            URL("$baseUrl/$country-$language/").toString()
        } catch (e: Exception) {
            "$baseUrl/saudi-en/"
        }
    }
}
