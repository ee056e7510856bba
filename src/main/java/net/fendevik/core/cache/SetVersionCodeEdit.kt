/*
 * Edit step on MutablePreferences that stores the Int captured at construction under
 * versionCodeKey; invoking it again rewrites the same value.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences

class SetVersionCodeEdit(private val value: Int) :
    suspend (MutablePreferences) -> Unit {
    /**
     * Replaces whatever versionCodeKey held; other preferences are unchanged.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.versionCodeKey] = value
    }
}
