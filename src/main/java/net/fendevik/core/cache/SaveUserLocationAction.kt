/*
 * Edit action that writes a UserLocation, which may be null, as JSON under userLocationKey.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.serialization.builtins.nullable
import net.fendevik.core.cache.data.local.data.UserLocation

// Action object for saving UserLocation
internal class SaveUserLocationAction(
    private val owner: PreferencesUserLocalSource, // For json access
    private val location: UserLocation?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        // The nullable serializer turns a null location into the text null instead of removing the
        // key, so readers have to decode it with a nullable serializer as well.
        mutablePreferences[userLocationKey] =
            owner.json.encodeToString(UserLocation.serializer().nullable, location)
    }
}
