/*
 * Preferences edit block that stores an access token under tokenKey as a JSON string.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences
import net.fendevik.core.cache.data.local.data.AccessTokenLocal

internal class SaveAccessTokenEdit(
    private val serializerHolder: PreferencesUserLocalSource,
    private val token: AccessTokenLocal
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Encoding uses the Json instance held by the user local source and the generated
        // AccessTokenLocal serializer, so the stored text matches that serializer's format.
        val encoded = serializerHolder.json.encodeToString(
            AccessTokenLocal.serializer(),
            token
        )
        // Assigning to tokenKey overwrites any token saved earlier.
        prefs[tokenKey] = encoded
    }
}
