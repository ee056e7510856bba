/*
 * Edit step on MutablePreferences that stores the count captured at construction under
 * activeOrdersCountKey; any Int, zero or negative included, is written as given.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences

class SetActiveOrdersCountEdit(private val count: Int) :
    suspend (MutablePreferences) -> Unit {
    /**
     * Replaces whatever activeOrdersCountKey held; other preferences are unchanged.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.activeOrdersCountKey] = count
    }
}
