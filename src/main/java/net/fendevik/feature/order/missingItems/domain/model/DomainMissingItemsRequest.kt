/*
 * Groups the missing items of one order with its branch, driver and total.
 */
package net.fendevik.feature.order.missingItems.domain.model

data class DomainMissingItemsRequest(
    val branchId: Int,
    val driverId: Int,
    val missingItems: ArrayList<DomainMissingItem>,
    val orderId: Int,
    val totalAmount: Double,
)
