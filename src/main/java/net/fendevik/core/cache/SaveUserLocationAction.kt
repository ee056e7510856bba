package net.fendevik.core.cache

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.serialization.builtins.nullable
import net.fendevik.core.cache.data.local.data.UserLocation

// Action object for saving UserLocation
internal class SaveUserLocationAction(
    private val owner: PreferencesUserLocalSource, // For json access
    private val location: UserLocation,
) {
    /**
     * The nullable serializer encodes a non-null location the same way the plain serializer does.
     * The JSON is stored under userLocationKey.
     */
    suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[userLocationKey] =
            owner.json.encodeToString(UserLocation.serializer().nullable, location)
    }
}
