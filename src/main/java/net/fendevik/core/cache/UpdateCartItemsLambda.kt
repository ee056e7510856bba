package net.fendevik.core.cache

import androidx.room.CoroutinesRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

/**
 * Applies one delta to every cart item with the restaurant, branch and item ids, and to each
 * item's restaurant count.
 */
class UpdateCartItemsLambda(
    private val owner: CartRepositoryImpl,
    private val restaurantId: String,
    private val branchId: String,
    private val itemId: String,
    private val delta: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cartDao = owner.cartDao as CartItemDaoImpl
        val entityList = cartDao.getCartItems(restaurantId, branchId, itemId)
        // An empty cart means no writes.
        if (entityList.isEmpty()) return
        val restaurantDao = owner.restaurantDao
        // The restaurant is read again for every item, so two items of one restaurant with delta 1
        // raise its count by 2.
        entityList.forEach { entry ->
            CoroutinesRoom.execute(
                cartDao.database,
                true,
                CartItemQuantityUpdateCallable(cartDao, entry.quantity + delta, entry.cartItemId)
            )
            // Keep the restaurant's cart count in step with the item's quantity.
            val restaurant =
                restaurantDao.getCartRestaurant(entry.restaurantId, entry.branchId)
                    .firstOrNull() ?: return@forEach
            // A missing restaurant skips only this item's count update.
            restaurantDao.updateCartItemsCount(
                restaurant.id,
                restaurant.branchId,
                restaurant.cartItemsCount + delta
            )
        }
    }
}
