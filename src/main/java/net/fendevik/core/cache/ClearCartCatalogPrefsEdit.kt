package net.fendevik.core.cache

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Removes the stored catalog cart items; other preferences stay.
 */
class ClearCartCatalogPrefsEdit {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.remove(PreferenceKeys.addCatalogMenuItemKey)
    }
}
