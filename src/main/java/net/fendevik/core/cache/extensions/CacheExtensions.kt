/*
 * Reads claims from dot-separated tokens, reads DataStore preferences as Flows, and checks whether
 * a UTC timestamp string has passed. Both token helpers Base64-decode the second segment and parse
 * it as a JSON object, turning any failure into null.
 */
package net.fendevik.core.cache.extensions

import android.util.Base64
import androidx.datastore.preferences.core.Preferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import net.fendevik.core.common.extensions.catchError

/**
 * Returns null for a null token, a token with no second segment (the index error is caught), or a
 * payload that isn't JSON.
 */
internal fun String?.extractPrimeExpiryDate(): String? {
    return try {
        if (this == null) return null
        val parts = split(".")
        val payload = String(Base64.decode(parts[1], Base64.DEFAULT), Charsets.UTF_8)
        val json = Json.parseToJsonElement(payload).jsonObject
        json["primeExpiryDate"]?.jsonPrimitive?.content
    } catch (e: Exception) {
        null
    }
}

/**
 * A non-numeric exp claim throws NumberFormatException from toLong, which is caught and yields
 * null.
 */
internal fun String?.extractTokenExpiryDate(): Long? {
    return try {
        if (this == null) return null
        val parts = split(".")
        val payload = String(Base64.decode(parts[1], Base64.DEFAULT), Charsets.UTF_8)
        val json = Json.parseToJsonElement(payload).jsonObject
        json["exp"]?.jsonPrimitive?.content?.toLong()
    } catch (e: Exception) {
        null
    }
}

/**
 * Get the value of the preference stored in DataStore<Preferences> with the given key.
 *
 * @param Flow<Preferences> - The preferences flow.
 * @param key - The preference key.
 * @param defaultValue - The default value of the preference. null by default.
 */
fun <T> Flow<Preferences>.get(
    key: Preferences.Key<T>,
    defaultValue: T? = null
): Flow<T?> {
    // A key that is absent from the preferences falls back to defaultValue, which is null unless
    // given.
    return catchError { }.map { preferences ->
        preferences[key] ?: defaultValue
    }
}

/**
 * A null or unparseable string counts as expired, because parseDate returns null.
 */
fun String?.hasExpired(): Boolean {
    val date = parseDate()
    return date == null || date.time < System.currentTimeMillis()
}

private fun String?.parseDate(): Date? {
    return try {
        @Suppress("SpellCheckingInspection")
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        // The text is read as UTC whatever the device time zone.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        this?.let { sdf.parse(it) }
    } catch (e: Exception) {
        null
    }
}
