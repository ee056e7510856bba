/*
 * Declares local storage for cart data, where menu items, catalog menu items and cart state are
 * passed as strings alongside an integer order id. Reads are flows of nullable values, while
 * writes, removals and deletes suspend.
 */
package net.fendevik.core.cache.data.local.source.cart

import kotlinx.coroutines.flow.Flow

interface LocalCartSource {

    /**
     * Deprecated along with setCartMenuItems and deleteAllCartItems; each has a catalog
     * counterpart that reads, writes and clears its data separately.
     */
    @Suppress("DEPRECATION")
    @Deprecated("To Be Deprecated After Removing isNewCatalogMenuEnabled FeatureFlag")
    fun getCartMenuItems(): Flow<String?>

    fun getCatalogCartMenuItems(): Flow<String?>

    fun getCartState(): Flow<String?>

    fun getOrderId(): Flow<Int?>

    @Suppress("DEPRECATION")
    @Deprecated("To Be Deprecated After Removing isNewCatalogMenuEnabled FeatureFlag")
    suspend fun setCartMenuItems(menuItems: String)

    suspend fun setCatalogCartMenuItems(catalogMenuItems: String)

    suspend fun setCartState(cartState: String)

    suspend fun setOrderId(orderId: Int)

    suspend fun removeOrderId()

    suspend fun removeCartState()

    @Suppress("DEPRECATION")
    @Deprecated("To Be Deprecated After Removing isNewCatalogMenuEnabled FeatureFlag")
    suspend fun deleteAllCartItems()

    suspend fun deleteAllCatalogCartItems()
}
