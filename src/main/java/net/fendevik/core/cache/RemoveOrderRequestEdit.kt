/*
 * A DataStore edit step that deletes the saved order request preference key.
 */
package net.fendevik.core.cache

import androidx.datastore.preferences.core.MutablePreferences

class RemoveOrderRequestEdit {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.remove(PreferenceKeys.orderRequestKey)
    }
}
