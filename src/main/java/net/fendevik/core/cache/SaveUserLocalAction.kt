package net.fendevik.core.cache

import androidx.datastore.preferences.core.MutablePreferences
import net.fendevik.core.cache.data.local.data.UserLocal

// Action object for saving UserLocal
internal class SaveUserLocalAction(
    private val owner: PreferencesUserLocalSource, // For json access
    private val userLocal: UserLocal,
) {
    /**
     * The whole user is overwritten as one JSON string under userKey. Its fields are not merged
     * with the earlier value.
     */
    suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[userKey] = owner.json.encodeToString(UserLocal.serializer(), userLocal)
    }
}
