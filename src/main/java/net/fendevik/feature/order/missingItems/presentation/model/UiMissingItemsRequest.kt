/*
 * Groups one order's missing items with its branch, driver and total amount.
 */
package net.fendevik.feature.order.missingItems.presentation.model

data class UiMissingItemsRequest(
    val branchId: Int,
    val driverId: Int,
    val missingItems: ArrayList<UiMissingItem>,
    val orderId: Int,
    val totalAmount: Double
)
