/*
 * Holds an order item's identifier together with its image address.
 */
package net.fendevik.core.ui.domain.model.restaurant

data class DomainOrderDetail(
    val imageUrl: String,
    val itemId: String
)
