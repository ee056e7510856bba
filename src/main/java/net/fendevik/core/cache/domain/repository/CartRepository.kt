/*
 * Declares the cart store contract: queries return Flows of carts, cart restaurants and cart
 * items, while suspend functions change item quantities, statuses and prices or delete items. A
 * restaurant is identified by a restaurant id plus a branch id, so a restaurant lookup or item
 * lookup needs both.
 */
package net.fendevik.core.cache.domain.repository

import kotlinx.coroutines.flow.Flow
import net.fendevik.core.cache.domain.model.cart.AddCartItem
import net.fendevik.core.cache.domain.model.cart.DomainCart
import net.fendevik.core.cache.domain.model.cart.DomainCartItem
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant

interface CartRepository {

    fun getCarts(): Flow<List<DomainCart>>
    fun getRestaurantById(
        restaurantId: String,
        branchId: String
    ): Flow<DomainCartRestaurant?>
    fun getAllRestaurant(): Flow<List<DomainCartRestaurant>>

    suspend fun addCartItem(
        item: AddCartItem,
        restaurant: DomainCartRestaurant
    )

    /**
     * Items can be addressed two ways: by the Int id, or by the String item id scoped to a
     * restaurant and branch.
     */
    suspend fun decreaseCartItemQuantity(id: Int, quantity: Int)
    suspend fun decreaseCartItemQuantityByItemId(itemId: String, quantity: Int, restaurantId: String, branchId: String)
    suspend fun increaseCartItemQuantity(id: Int, quantity: Int)
    suspend fun increaseCartItemQuantityByItemId(itemId: String, quantity: Int, restaurantId: String, branchId: String)

    suspend fun removeCartItem(id: Int)
    suspend fun removeCartItemByItemId(itemId: String, restaurantId: String, branchId: String)
    suspend fun deleteRestaurantCartItems(restaurantId: String, branchId: String)
    suspend fun deleteAllCarts()

    /**
     * Suspend yet returns a Flow, so it must be called inside a coroutine before the result is
     * collected.
     */
    suspend fun getRestaurantCartItems(restaurantId: String, branchId: String): Flow<List<DomainCartItem>>
    suspend fun updateCartItemsStatus(ids: List<String>, newStatus: String)
    
    /**
     * Takes the base and variant prices in both original and discounted forms, plus the
     * discount-validity flag.
     */
    suspend fun updateCartItemPrice(id: String, originalPrice: Double, variantOriginalPrice: Double, discountPrice: Double, variantDiscountPrice: Double, isHaveValidDiscount: Boolean)
}
