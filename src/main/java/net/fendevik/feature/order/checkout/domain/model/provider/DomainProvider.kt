/*
 * Holds one provider's id, name, image and point count.
 */
package net.fendevik.feature.order.checkout.domain.model.provider

data class DomainProvider(
    val id: Int,
    val provider: String,
    val image: String,
    val points: Int
)
