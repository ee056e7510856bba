/*
 * Removes the add-menu-item entry from caller-supplied mutable preferences.
 */
package net.fendevik.core.cache

import androidx.datastore.preferences.core.MutablePreferences

class ClearAddMenuItemEdit{
    suspend operator fun invoke(preferences: MutablePreferences){
        preferences.remove(PreferenceKeys.addMenuItemKey)
    }
}
