/*
 * Holds one immutable snapshot of the cart screen, so each change is made with copy, which keeps
 * the fields it leaves unchanged. It bundles loading and error status, the restaurant, the items,
 * prices in raw and formatted form, any pending navigation and the opened item image.
 */
package net.fendevik.feature.order.cart.presentation.ui.manipulator

import net.fendevik.core.common.data.FendevikError
import net.fendevik.feature.order.cart.presentation.model.UICartOffers
import net.fendevik.feature.order.cart.presentation.model.cart.CartItemImage
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartStatus

/**
 * The constructor has no defaults, so every construction must supply all twenty-two values;
 * nullable fields such as error, navigationEvent and openedItemImage use null to mean absent.
 */
data class CartState(
    val isLoading: Boolean,
    val error: FendevikError?,
    val restaurantId: String,
    val restaurantName: String,
    val uiCartStatus: UiCartStatus?,
    val hasUnavailableItem: Boolean?,
    val hasItemsPriceChanges: Boolean?,
    val cartItems: List<UiCartItem>,
    val itemsCount: Int?,
    val userNote: String?,
    val cartOffer: UICartOffers?,
    val cartOriginalPrice: Double,
    val cartDiscountPrice: Double,
    val formattedCartOriginalPrice: String,
    val formattedCartDiscountPrice: String,
    val haveDiscount: Boolean,
    val isReorder: Boolean,
    val canCheckout: Boolean,
    val openedItemImage: CartItemImage?,
    val navigationEvent: CartNavigationHandler?,
    val cartRestaurant: UiCartRestaurant?,
    val orderPreparationTime: Long?
)
