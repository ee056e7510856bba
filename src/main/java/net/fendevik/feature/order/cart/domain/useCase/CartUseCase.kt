/*
 * Fetches a favourite order's menu catalog from the remote repository, copies every selected item
 * into the local cart, then emits that catalog once. Each item's choice and option groups are
 * rebuilt as cache-layer modifiers before the item is added. The flow is cold, so nothing is
 * fetched or stored until it is collected, and the whole body runs on ioDispatcher.
 */
package net.fendevik.feature.order.cart.domain.useCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import net.fendevik.core.cache.domain.model.cart.AddCartItem
import net.fendevik.core.cache.domain.model.cart.modifier.DomainItemModifier
import net.fendevik.core.cache.domain.model.cart.modifier.DomainModifierOption
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.feature.order.cart.data.repository.RemoteCartRepositoryImpl
import net.fendevik.feature.order.cart.domain.model.DomainCartMenuItemsCatalog
import net.fendevik.feature.order.cart.domain.repository.RemoteCartRepository

class CartUseCase(
  private val localCartRepository: CartRepository,
  private val remoteCartRepository: RemoteCartRepository,
  private val ioDispatcher: CoroutineDispatcher
) {

  /**
   * The restaurant supplies the branch and restaurant ids for the fetch and the branch for every
   * stored item. An exception from the fetch or from adding an item ends the flow before anything
   * is emitted.
   */
  operator fun invoke(orderId:String,
                      restaurant: DomainCartRestaurant,
  ): Flow<DomainCartMenuItemsCatalog> = flow {

    // The repository interface declares no members, so the implementation is called directly
    val cartMenuItemsCatalog = (remoteCartRepository as RemoteCartRepositoryImpl).getNewFavouriteCatalogOrderDetails(orderId,restaurant.branchId,restaurant.id)

    // Items are added in list order. An empty selection adds nothing, yet the catalog is still
    // emitted.
    cartMenuItemsCatalog.selectedCartMenuList.forEach {item ->

      val versionedModifiers: List<DomainItemModifier> = item.itemChoicesList.map { item ->
        val mappedModifierOptions = item.modifierOptions.map {
          // Here `item` is the inner choice group, shadowing the outer menu item, and each option
          // keeps only its id, name, price and quantity.
          DomainModifierOption(
            id = it.id,
            name = it.name,
            price = it.price,
            quantity = it.quantity
          )
        }

        DomainItemModifier(
          id = item.id,
          name = item.name,
          options = mappedModifierOptions
        )
      }


      // Option groups are converted exactly like the choice groups above, but they go into the
      // cart item's options rather than its choices.
      val menuItemsModifiers: List<DomainItemModifier> = item.itemOptionsList.map { order ->
        val mappedConnections = order.modifierOptions.map {
          DomainModifierOption(
            id = it.id,
            name = it.name,
            price = it.price,
            quantity = it.quantity
          )
        }

        DomainItemModifier(
          id = order.id,
          name = order.name,
          options = mappedConnections
        )
      }

      // The variant prices are fixed at 0.0, and the item's own time goes into
      // preparationTimeInMinutes. Null prices become 0.0.
      val addCartItem = AddCartItem(
        itemId = item.itemId,
        name = item.itemName,
        image = item.image,
        variantId = item.variantId,
        variantName = item.variantName,
        variantOriginalPrice = 0.0,
        variantDiscountPrice = 0.0,
        choices = versionedModifiers,
        options = menuItemsModifiers,
        restaurantId = item.restaurantId.toString(),
        branchId = restaurant.branchId,
        quantity = item.quantity,
        originalPrice = item.originalPrice ?: 0.0,
        discountPrice = item.itemPrice ?: 0.0,
        isHaveValidDiscount = item.isHaveValidDiscount,
        status = item.status,
        preparationTimeInMinutes = item.preparationTimeInMinutes,
      )

      localCartRepository.addCartItem(addCartItem,restaurant)

    }

    // This emit runs once, after every item has been added. Collectors therefore get the unchanged
    // remote catalog only after the local cart holds its items.
    emit(cartMenuItemsCatalog)


  }.flowOn(ioDispatcher)
}
