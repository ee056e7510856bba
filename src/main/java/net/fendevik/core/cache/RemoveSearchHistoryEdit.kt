/*
 * Deletes the searchHistoryKey entry from the MutablePreferences it is given, as a suspending edit
 * function.
 */
package net.fendevik.core.cache

import androidx.datastore.preferences.core.MutablePreferences

public class RemoveSearchHistoryEdit :
    suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(preference: MutablePreferences) {
              preference.remove(PreferenceKeys.searchHistoryKey)
          }
}
