package net.fendevik.core.cache

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Removes the stored data-sharing consent, so it reads back as null (never asked).
 */
internal class ClearDataSharingConsentEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.remove(PreferenceKeys.isDataSharingWithPartnerAllowedKey)
    }
}
