package net.fendevik.core.cache

import androidx.datastore.preferences.core.MutablePreferences

// Action object to set a string value
internal class SetStringValueEdit(private val value: String) {
    /**
     * Always writes under oneSignalTokenKey, replacing any value already stored there.
     */
    suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[oneSignalTokenKey] = value
    }
}
