package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences
import net.fendevik.core.cache.data.local.data.JwtTokenLocal

// --- Action Objects using invoke operator ---

// Action object for saving JWT Token
internal class SaveJwtTokenAction(
    private val owner: PreferencesUserLocalSource, // For json access
    private val jwtToken: JwtTokenLocal,
) : suspend (MutablePreferences) -> Unit {
    /**
     * The token is stored as one JSON string built with the owner's Json settings, so it must be
     * decoded with the same serializer.
     */
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[jwtTokenKey] = owner.json.encodeToString(JwtTokenLocal.serializer(), jwtToken)
    }
}
