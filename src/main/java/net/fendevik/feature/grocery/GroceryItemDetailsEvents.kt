package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.Flow
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant

/**
 * The item details sheet's events that carry no data, as its view model (MenuItemDetailsViewModel)
 * and the sheet's pieces send them.
 */

/** The add-to-cart button was tapped. */
object AddToCartEvent : GroceryContract

/** The sheet asks for the quantity limits again (after an add-to-cart attempt). */
object RefreshLimitsEvent : GroceryContract

/** Retry: loads the item's details again. */
sealed interface MenuItemDetailsAction : GroceryContract {
    /** Sent by the error view's button. */
    object Dismiss : MenuItemDetailsAction
}

/** The age confirmation was given. */
object AgeConfirmedEvent : GroceryContract

/** How a stepper changes an option's quantity. */
enum class QuantityAction { INCREASE, DECREASE, NONE }

/** The item's details, mapped for the sheet. */
internal fun GroceryMenuRepository.getMenuItemDetails(
    restaurantId: String,
    branchId: String,
    productId: String,
): Flow<MessageContent> = menuItemDetailsFlow(this, restaurantId, branchId, productId)

/** Whether the item can be added now (its preparation time allows it). */
internal fun GroceryMenuRepository.canAddProduct(
    restaurantId: String,
    branchId: String,
    productId: String,
): Flow<Boolean> = CanAddProductFlow(this, productId, branchId, restaurantId)
