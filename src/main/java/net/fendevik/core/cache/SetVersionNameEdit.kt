/*
 * Edit step on MutablePreferences that stores the String captured at construction under
 * versionNameKey; each invocation replaces the previous name rather than adding to it.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences

class SetVersionNameEdit(private val value: String) :
    suspend (MutablePreferences) -> Unit {
    /**
     * Replaces whatever versionNameKey held; other preferences are unchanged.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.versionNameKey] = value
    }
}
