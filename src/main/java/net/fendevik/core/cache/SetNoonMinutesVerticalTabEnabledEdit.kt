/*
 * Edit step on MutablePreferences that writes the Boolean captured at construction under
 * isNoonMinutesVerticalTabEnabledKey; writing false stores an explicit value, not an absent key.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences

class SetNoonMinutesVerticalTabEnabledEdit(private val value: Boolean) :
    suspend (MutablePreferences) -> Unit {
    /**
     * Replaces whatever isNoonMinutesVerticalTabEnabledKey held; other preferences are unchanged.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.isNoonMinutesVerticalTabEnabledKey] = value
    }
}
