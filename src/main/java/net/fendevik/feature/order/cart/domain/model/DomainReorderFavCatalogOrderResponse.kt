package net.fendevik.feature.order.cart.domain.model

/**
 * menuItems is untyped, so callers must check element types before use.
 */
data class DomainReorderFavCatalogOrderResponse(
  val totalPrice: Double,
  val currency: String,
  val restaurantId: Int,
  val menuItems: List<*>,
)
