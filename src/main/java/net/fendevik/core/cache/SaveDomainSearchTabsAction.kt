/*
 * Edit action that writes DomainSearchTabs as JSON under searchVerticalTabsKey, using the owner's
 * Json. Because it is a suspend function of MutablePreferences, it can be passed straight to
 * dataStore.edit.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.preferences.core.MutablePreferences
import net.fendevik.core.cache.domain.model.domainSearchTabs.DomainSearchTabs

// Action object for saving Domain Search Tabs
internal class SaveDomainSearchTabsAction(
    private val owner: PreferencesUserLocalSource, // For json access
    private val tabs: DomainSearchTabs,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[searchVerticalTabsKey] =
            owner.json.encodeToString(DomainSearchTabs.serializer(), tabs)
    }
}
