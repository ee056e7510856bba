/*
 * One modifier option with its price, quantity, formatted price text and optional metadata.
 */
package net.fendevik.feature.order.cart.domain.model

data class DomainModifierOption(
  val id: String,
  val name: String,
  val price: Double,
  val metadataHolder: DomainMetadataHolder?,
  val quantity: Int,
  val priceWithCurrencyPrice: String,

)
