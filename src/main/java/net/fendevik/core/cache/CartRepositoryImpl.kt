/*
 * Serves the cart tables through two Room DAOs and runs all of its database work on ioDispatcher.
 * Reads become Room observable flows: a raw query goes to CoroutinesRoom.createFlow, the rows are
 * mapped to domain models, and the flow re-emits whenever a listed table changes. Writes run
 * inside withContext(ioDispatcher) and either call a DAO directly or pass this repository to a
 * helper object, whose DAOs are public fields. Several methods cast the DAO interfaces to their
 * generated Impl classes to reach the database, so any other DAO implementation fails with
 * ClassCastException.
 */
package net.fendevik.core.cache

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import net.fendevik.core.cache.domain.model.cart.AddCartItem
import net.fendevik.core.cache.domain.model.cart.DomainCart
import net.fendevik.core.cache.domain.model.cart.DomainCartItem
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.cache.domain.repository.CartRepository

class CartRepositoryImpl constructor(
    val restaurantDao: CartRestaurantDao,
    val cartDao: CartItemDao,
    private val ioDispatcher: CoroutineDispatcher
) : CartRepository {

    override fun getAllRestaurant(): Flow<List<DomainCartRestaurant>> {
        // The cast is what exposes database for createFlow; it only works when restaurantDao is a
        // CartRestaurantDaoImpl.
        val dao = restaurantDao as CartRestaurantDaoImpl
        // The argument count is 0 because the SQL has no placeholders.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM cart_restaurants", 0)
        // The false argument runs the query outside a transaction, and the table array makes the
        // flow re-query each time cart_restaurants is invalidated.
        return CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("cart_restaurants"),
            CartRestaurantEntityQuery(dao, query)
        ).map {
            it.mapToDomains()
        }.flowOn(ioDispatcher)
    }

    override fun getRestaurantById(
        restaurantId: String,
        branchId: String
    ): Flow<DomainCartRestaurant?> =
        restaurantDao.getCartRestaurant(restaurantId, branchId).map {
            // A missing row arrives as null and stays null, so callers see an absent restaurant
            // instead of an error.
            it?.let { restaurant ->
                restaurant.toDomain()
            }
        }.flowOn(ioDispatcher)

    override suspend fun addCartItem(
        item: AddCartItem,
        restaurant: DomainCartRestaurant
    ) {
        withContext(ioDispatcher) {
            // The helper is built and invoked at once, on the IO dispatcher.
            CartItemInsertion(item, this@CartRepositoryImpl, restaurant)()
        }
    }

    override suspend fun getRestaurantCartItems(
        restaurantId: String,
        branchId: String
    ): Flow<List<DomainCartItem>> {
        val dao = cartDao as CartItemDaoImpl
        // The count 2 must equal the number of ? placeholders, since the binds below use 1-based
        // positions 1 and 2.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM cart_items WHERE restaurantId = ? AND branchId = ?", 2)
        query.bindString(1, restaurantId)
        query.bindString(2, branchId)
        // Only cart_items is observed, so changes to a restaurant row alone do not re-emit this
        // list.
        return CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("cart_items"),
            CartItemListFinalizeQuery(dao, query)
        ).map { list ->
            list.mapToDomains()
        }.flowOn(ioDispatcher)
    }

    override fun getCarts(): Flow<List<DomainCart>> {
        val dao = restaurantDao as CartRestaurantDaoImpl
        // The inner join matches on both id and branchId, so a restaurant with no items produces
        // no rows, and each item yields its own joined row for CartRestaurantWithItemsQuery to
        // group.
        val query = RoomSQLiteQuery.acquire(
            "\n        SELECT * FROM cart_restaurants\n        JOIN cart_items \n        ON cart_restaurants.id = cart_items.restaurantId\n        AND cart_restaurants.branchId = cart_items.branchId\n    ",
            0
        )
        // Both joined tables are observed, so a change in either re-runs the join.
        return CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("cart_restaurants", "cart_items"),
            CartRestaurantWithItemsQuery(dao, query)
        ).map { list ->
            list.mapToDomains()
        }.flowOn(ioDispatcher)
    }

    override suspend fun increaseCartItemQuantity(itemId: Int, amount: Int) {
        withContext(ioDispatcher) {
            AdjustCartItemQuantity(this@CartRepositoryImpl, itemId, amount).invoke(this)
        }
    }

    override suspend fun decreaseCartItemQuantity(itemId: Int, amount: Int) {
        withContext(ioDispatcher) {
            CartItemQuantityUpdate(this@CartRepositoryImpl, itemId, amount)()
        }
    }

    override suspend fun removeCartItem(itemId: Int) {
        withContext(ioDispatcher) {
            // This removes by the Int row id, while removeCartItemByItemId removes by the String
            // item id within one restaurant and branch.
            cartDao.removeCartItem(itemId)
        }
    }

    override suspend fun increaseCartItemQuantityByItemId(
        itemId: String,
        amount: Int,
        restaurantId: String,
        branchId: String
    ) {
        withContext(ioDispatcher) {
            UpdateCartItemsLambda(this@CartRepositoryImpl, restaurantId, branchId, itemId, amount).invoke(this)
        }
    }

    override suspend fun decreaseCartItemQuantityByItemId(
        itemId: String,
        amount: Int,
        restaurantId: String,
        branchId: String
    ) {
        withContext(ioDispatcher) {
            CartItemSyncLambda(this@CartRepositoryImpl, restaurantId, branchId, itemId, amount).sync()
        }
    }

    override suspend fun removeCartItemByItemId(
        itemId: String,
        restaurantId: String,
        branchId: String
    ) {
        withContext(ioDispatcher) {
            cartDao.removeCartItemByItemId(restaurantId, branchId, itemId)
        }
    }

    override suspend fun deleteRestaurantCartItems(
        restaurantId: String,
        branchId: String
    ) {
        withContext(ioDispatcher) {
            DeleteRestaurantCartItemsLambda(this@CartRepositoryImpl, restaurantId, branchId).delete()
        }
    }

    override suspend fun updateCartItemsStatus(
        cartItems: List<String>,
        status: String
    ) {
        withContext(ioDispatcher) {
            val dao = cartDao as CartItemDaoImpl
            // The true argument runs the status update for the whole list inside one transaction.
            CoroutinesRoom.execute(dao.database, true, CartItemStatusUpdate(dao, cartItems, status))
        }
    }

    override suspend fun updateCartItemPrice(
        itemId: String,
        originalPrice: Double,
        variantOriginalPrice: Double,
        discountPrice: Double,
        variantDiscountPrice: Double,
        isHaveValidDiscount: Boolean
    ) {
        withContext(ioDispatcher) {
            val dao = cartDao as CartItemDaoImpl
            // This also runs in a transaction; itemId goes last in the callable's argument order,
            // after the four prices and the discount flag.
            CoroutinesRoom.execute(
                dao.database,
                true,
                CartItemPriceUpdateCallable(dao, originalPrice, variantOriginalPrice, discountPrice, variantDiscountPrice, isHaveValidDiscount, itemId)
            )
        }
    }

    override suspend fun deleteAllCarts() {
        withContext(ioDispatcher) {
            ClearCacheLambda(this@CartRepositoryImpl).clear()
        }
    }
}
