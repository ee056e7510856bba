package net.fendevik.feature.order.myOrders.presentation.model

/**
 * status may be null; as a plain class, equality is by reference.
 */
class MyOrderUI(
    val orderId: Int,
    val orderNumber: Int,
    val dateTime: String,
    val itemCount: Int,
    val restaurantName: String,
    val status: MyOrderStatus?,
    // Accepted by the constructor but not kept
    branchName: String,
    val isRated: Boolean,
)
