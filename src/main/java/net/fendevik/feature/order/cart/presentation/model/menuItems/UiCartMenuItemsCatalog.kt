/*
 * Holds a serializable cart snapshot whose order count sums the quantities of its selections.
 */
package net.fendevik.feature.order.cart.presentation.model.menuItems

import kotlinx.serialization.Serializable

@Serializable

data class UiCartMenuItemsCatalog(
    var totalPrice: Double? = null,
    val currency: String? = null,
    val selectedCartMenuList: List<UiCartMenuSelectionItems> = arrayListOf(),
    var userCartComment: String = "",
    var restaurantId: Int? = null
) {
    /**
     * An empty list gives 0; quantities 2 and 3 give 5.
     */
    fun getOrderCount(): Int = selectedCartMenuList.sumOf { it.quantity }
}
