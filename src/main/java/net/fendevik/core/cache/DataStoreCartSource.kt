/*
 * Persists cart state, the menu item list, the catalog menu item list and the order id in
 * Preferences DataStore. Reads come from dataStore.data through the get extension with a fallback
 * default, and flowOn runs that upstream work on ioDispatcher while collectors keep their own
 * context. Each write opens a dataStore.edit transaction and invokes a small edit object on its
 * MutablePreferences.
 */
package net.fendevik.core.cache

import net.fendevik.core.cache.PreferenceKeys.*
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import net.fendevik.core.cache.data.local.source.cart.LocalCartSource
import net.fendevik.core.cache.extensions.get

/**
 * DataStore backed cart source for persisting cart metadata.
 */
public class DataStoreCartSource(
    private val dataStore: DataStore<Preferences>,
    private val ioDispatcher: CoroutineDispatcher,
) : LocalCartSource {
    override fun getCartState(): Flow<String?> {
        // Passes STATE_NEW_CART as the default, whereas both menu item reads pass null and so may
        // emit null.
        return dataStore.data.get(key = cartStateKey, defaultValue = "STATE_NEW_CART")
            .flowOn(ioDispatcher)
    }

    override suspend fun setCartState(cartState: String) {
        // The edit object runs inside the edit block, so the write is part of DataStore's
        // transaction and is persisted before edit returns.
        dataStore.edit { SetCartStateEdit(cartState)(it) }
    }

    override suspend fun removeCartState() {
        dataStore.edit { RemoveCartStateEdit()(it) }
    }

    override fun getCartMenuItems(): Flow<String?> {
        return dataStore.data.get(key = addMenuItemKey, defaultValue = null).flowOn(ioDispatcher)
    }

    override suspend fun setCartMenuItems(listItems: String) {
        dataStore.edit { SetAddMenuItemEdit(listItems)(it) }
    }

    override fun getCatalogCartMenuItems(): Flow<String?> {
        return dataStore.data.get(key = addCatalogMenuItemKey, defaultValue = null).flowOn(ioDispatcher)
    }

    override suspend fun setCatalogCartMenuItems(listItems: String) {
        dataStore.edit { SetAddCatalogMenuItemEdit(listItems)(it) }
    }

    override suspend fun deleteAllCartItems() {
        // Only the menu item list is cleared here; the catalog list has its own delete method with
        // a separate edit object.
        dataStore.edit { ClearAddMenuItemEdit()(it) }
    }

    override suspend fun deleteAllCatalogCartItems() {
        dataStore.edit { ClearCartCatalogPrefsEdit()(it) }
    }

    override fun getOrderId(): Flow<Int> {
        // The order id is read as text and parsed, so null or non-numeric text such as "abc" gives
        // 0, while "42" gives 42.
        return dataStore.data.get(key = orderIdKey, defaultValue = "0")
            .map { it?.toIntOrNull() ?: 0 }
            .flowOn(ioDispatcher)
    }

    override suspend fun setOrderId(orderId: Int) {
        dataStore.edit { SetOrderIdEdit(orderId)(it) }
    }

    override suspend fun removeOrderId() {
        dataStore.edit { RemoveOrderIdEdit()(it) }
    }
}
