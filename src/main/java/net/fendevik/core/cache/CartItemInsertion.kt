/*
 * Adds one item to the local cart, keeping its restaurant's running count and merging it with a
 * matching cart line where one exists. `invoke` first maps the incoming item and its choice and
 * option groups into a `CartItemEntity`. It then either creates the restaurant row or raises its
 * `cartItemsCount`. Last, it looks up lines of the same item for that restaurant and branch. It
 * adds the quantity to an equivalent line or inserts a new one. The restaurant step always runs
 * first, so the count rises by the added quantity whether or not the item merges.
 */
package net.fendevik.core.cache

import androidx.room.CoroutinesRoom
import kotlinx.coroutines.flow.firstOrNull

import net.fendevik.core.cache.domain.model.cart.AddCartItem
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant

/**
 * A suspendable function that handles insertion of a [AddCartItem] into the cart and update relevant data
 *
 * @property item The item to be added to the cart.
 * @property cartRepository The repository that manages cart operations.
 * @property restaurant The restaurant associated with the cart item.
 */
class CartItemInsertion(
    private val item: AddCartItem,
    private val cartRepository: CartRepositoryImpl,
    private val restaurant: DomainCartRestaurant
) {
    /**
     * Runs three steps in order: map, update the restaurant, then write the item. A failure in the
     * item write leaves the restaurant count already changed, since each write runs in its own
     * `CoroutinesRoom.execute` call.
     */
    suspend operator fun invoke() {
        // The cast throws `ClassCastException` unless the repository's DAO is the concrete
        // `CartRestaurantDaoImpl`, whose `database` field the transactional calls need.
        val restaurantDao = cartRepository.restaurantDao as CartRestaurantDaoImpl
        // Map the AddCartItem to CartItemEntity for local persistence
        val cartItemEntity = CartItemEntity(
            cartItemId = 0,
            itemId = item.itemId,
            name = item.name,
            image = item.image,
            variantId = item.variantId,
            variantName = item.variantName,
            variantOriginalPrice = item.variantOriginalPrice,
            variantDiscountPrice = item.variantDiscountPrice,
            choices = item.choices.map { choice ->
                CartSnapshot(
                    choiceId = choice.id,
                    choiceName = choice.name,
                    options = choice.options.map { option ->
                        ModifierOptionEntity(
                            id = option.id,
                            name = option.name,
                            price = option.price,
                            quantity = option.quantity
                        )
                    }
                )
            },
            options = item.options.map { option ->
                CartSnapshot(
                    choiceId = option.id,
                    choiceName = option.name,
                    options = option.options.map { optionModifier ->
                        ModifierOptionEntity(
                            id = optionModifier.id,
                            name = optionModifier.name,
                            price = optionModifier.price,
                            quantity = optionModifier.quantity
                        )
                    }
                )
            },
            originalPrice = item.originalPrice,
            discountPrice = item.discountPrice,
            quantity = item.quantity,
            hasValidDiscount = item.isHaveValidDiscount,
            status = item.status,
            preparationTimeInMinutes = item.preparationTimeInMinutes,
            branchId = item.branchId,
            restaurantId = item.restaurantId
        )
        // Check if the current restaurant already exists in the cart
        val currentRestaurant = restaurantDao.getCartRestaurant(
            restaurantId = restaurant.id,
            branchId = restaurant.branchId
        ).firstOrNull()
        // If none exists, add the current restaurant to the cart
        if (currentRestaurant == null) {
            // Runs the insert in a write transaction. A new restaurant starts with its count equal
            // to this item's quantity, so adding 2 gives 2. The else branch adds to an existing
            // count instead, so 3 plus 2 gives 5.
            CoroutinesRoom.execute(
                restaurantDao.database,
                true,
                CartRestaurantInsertCallable(
                    restaurantDao,
                    CartRestaurantEntity(
                        id = restaurant.id,
                        name = restaurant.name,
                        branchId = restaurant.branchId,
                        image = restaurant.image,
                        cartItemsCount = cartItemEntity.quantity,
                        minimumOrderPrice = restaurant.minimumOrderPrice,
                        deliveryOffer = restaurant.deliveryOffer?.run {
                            // Built only when the restaurant has a delivery offer. It passes
                            // `requiredOrderPrice`, `maxDistance` and `amount` by position,
                            // otherwise `deliveryOffer` is stored as null.
                            Coordinates3D(
                                requiredOrderPrice,
                                maxDistance,
                                amount
                            )
                        }
                    )
                )
            )
        } else {
            // Otherwise, add the item's quantity to the restaurant's quantity
            restaurantDao.updateCartItemsCount(
                restaurantId = restaurant.id,
                branchId = restaurant.branchId,
                count = currentRestaurant.cartItemsCount + item.quantity
            )
        }
        // The same cast rule applies to `CartItemDaoImpl`. Both sides are sorted before zipping,
        // so group and option order don't matter. Existing group 5 with option ids [2,1] matches
        // new group 5 with [1,2]. Size checks come first because zip would otherwise drop the
        // extra entries. Option prices and quantities are not compared, so two lines that differ
        // only there count as one.
        val cartDao = cartRepository.cartDao as CartItemDaoImpl
        // An existing entry matches when it has the same variant and the same options and choices, compared by id
        val existing = cartDao.getCartItems(
            itemId = cartItemEntity.itemId,
            restaurantId = cartItemEntity.restaurantId,
            branchId = cartItemEntity.branchId
        ).find { existingEntity ->
            existingEntity.variantId == cartItemEntity.variantId &&
                    existingEntity.options.size == cartItemEntity.options.size &&
                    existingEntity.options.sortedBy { it.choiceId }
                        .zip(cartItemEntity.options.sortedBy { it.choiceId })
                        .all { (existingModifier, newModifier) ->
                            existingModifier.choiceId == newModifier.choiceId &&
                                    existingModifier.options.size == newModifier.options.size &&
                                    existingModifier.options.sortedBy { it.id }
                                        .zip(newModifier.options.sortedBy { it.id })
                                        .all { (existingOption, newOption) -> existingOption.id == newOption.id }
                        } &&
                    existingEntity.choices.size == cartItemEntity.choices.size &&
                    existingEntity.choices.sortedBy { it.choiceId }
                        .zip(cartItemEntity.choices.sortedBy { it.choiceId })
                        .all { (existingModifier, newModifier) ->
                            existingModifier.choiceId == newModifier.choiceId &&
                                    existingModifier.options.size == newModifier.options.size &&
                                    existingModifier.options.sortedBy { it.id }
                                        .zip(newModifier.options.sortedBy { it.id })
                                        .all { (existingOption, newOption) -> existingOption.id == newOption.id }
                        }
        }
        // On a match, the copy keeps every field of the stored line, including its `cartItemId`
        // and prices. Only the quantity is summed, for example 2 plus 3 gives 5. Without a match,
        // the freshly mapped entity with `cartItemId` 0 is written.
        if (existing != null) {
            // If an existing entity is found, update its quantity
            CoroutinesRoom.execute(
                cartDao.database,
                true,
                InsertAndGetIdCallable(
                    cartDao,
                    existing.copy(
                        quantity = existing.quantity + cartItemEntity.quantity
                    )
                )
            )
        } else {
            // If no existing entity is found, insert the new cart item
            CoroutinesRoom.execute(cartDao.database, true, InsertAndGetIdCallable(cartDao, cartItemEntity))
        }
    }
}
