/*
 * Declares three cart_items operations keyed by restaurant, branch and item or by row id; the
 * Continuation parameter makes each a suspend function for Kotlin callers.
 */
package net.fendevik.core.cache;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The cart_items DAO (implemented by CartItemDaoImpl).
 */
public interface CartItemDao {
    Object getCartItems(String restaurantId, String branchId, String itemId, Continuation<? super List<CartItemEntity>> continuation);

    Object removeCartItem(int id, Continuation<? super Unit> continuation);

    Object removeCartItemByItemId(String restaurantId, String branchId, String itemId, Continuation<? super Unit> continuation);
}
