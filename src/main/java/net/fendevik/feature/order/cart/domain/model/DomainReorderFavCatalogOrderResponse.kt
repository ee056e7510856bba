package net.fendevik.feature.order.cart.domain.model

/**
 * A favourite catalog order as the backend returns it for a reorder.
 */
data class DomainReorderFavCatalogOrderResponse(
  val totalPrice: Double,
  val currency: String,
  val restaurantId: Int,
  val menuItems: List<DomainFavMenuItem>,
)
