/*
 * Keeps a single order request string in preferences under PreferenceKeys.orderRequestKey:
 * orderRequest reads it as a flow, saveOrderRequest overwrites it and removeOrderRequest deletes
 * the entry.
 */
package net.fendevik.core.cache

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.cache.data.local.source.order.LocalOrderSource
import net.fendevik.core.cache.extensions.get

@Suppress("unused")
public class DataStoreLocalOrderSource(
    private val dataStore: DataStore<Preferences>,
	private val ioDispatcher: CoroutineDispatcher
) : LocalOrderSource {
	/**
	 * Passes null as the fallback for a missing key, and flowOn moves the upstream reads onto
	 * ioDispatcher.
	 */
	override val orderRequest: Flow<String?>
		get() = dataStore.data.get<String?>(
            PreferenceKeys.orderRequestKey,
            null
        ).flowOn(context = ioDispatcher)

	/**
	 * Each call replaces any earlier request, and DataStore applies the edit as one transaction.
	 */
	override suspend fun saveOrderRequest(orderRequest: String) {
		dataStore.edit { preferences ->
            preferences[PreferenceKeys.orderRequestKey] = orderRequest
        }
	}

	override suspend fun removeOrderRequest() {
		dataStore.edit { preferences -> preferences.remove(PreferenceKeys.orderRequestKey) }
	}
}
