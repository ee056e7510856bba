/*
 * Read-only record of one order in the user's orders list, as returned in pages by
 * MyOrdersRepository.getMyOrders.
 */
package net.fendevik.feature.order.myOrders.domain.model

class DomainMyOrder(
    val orderId: Int,
    val orderNumber: Int,
    val createdAt: Long,
    val itemCount: Int,
    val restaurantName: String,
    val orderStatus: String,
    val isDelivery: Boolean,
    // Accepted by the constructor but not kept
    requestRecipe: Boolean,
    val branchName: String,
    val isRated: Boolean,
)
