/*
 * Edit action that serializes UserLocal to JSON with the owner's Json and writes it under userKey,
 * replacing whatever was stored there before.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences
import net.fendevik.core.cache.data.local.data.UserLocal

// Action object for saving UserLocal
internal class SaveUserLocalAction(
    private val owner: PreferencesUserLocalSource, // For json access
    private val userLocal: UserLocal,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[userKey] = owner.json.encodeToString(UserLocal.serializer(), userLocal)
    }
}
