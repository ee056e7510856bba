/*
 * Declares two cart_restaurants operations: a suspending item-count update and a Flow of one
 * restaurant's row, both keyed by restaurant and branch.
 */
package net.fendevik.core.cache;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The cart_restaurants DAO (implemented by CartRestaurantDaoImpl).
 */
public interface CartRestaurantDao {
    Object updateCartItemsCount(String restaurantId, String branchId, int count, Continuation<? super Unit> continuation);

    Flow<CartRestaurantEntity> getCartRestaurant(String restaurantId, String branchId);
}
