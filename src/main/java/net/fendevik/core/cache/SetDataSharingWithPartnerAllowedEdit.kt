/*
 * Preferences edit block that stores the data-sharing flag as a Boolean under
 * isDataSharingWithPartnerAllowedKey. ClearAllKeysEdit removes this entry.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences

class SetDataSharingWithPartnerAllowedEdit(
    private val value: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[isDataSharingWithPartnerAllowedKey] = value
    }
}
