/*
 * All four fields are nullable and default to null, so DomainFavouriteOrder() with no arguments
 * builds an all-null instance.
 */
package net.fendevik.core.ui.domain.model.restaurant

data class DomainFavouriteOrder(
    val details: List<DomainOrderDetail>? = null,
    val orderId: Int? = null,
    val totalAmount: Double? = null,
    val detailsCount: Int? = null
)
