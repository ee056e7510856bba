/*
 * Carries a single calories value for a modifier option.
 */
package net.fendevik.feature.order.cart.domain.model

data class DomainMetadataHolder(
  val calories: Double,
)
