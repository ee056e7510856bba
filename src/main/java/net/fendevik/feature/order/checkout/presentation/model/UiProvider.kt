/*
 * Describes a provider by integer id, name, image string and integer points.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiProvider(
    val id: Int,
    val provider: String,
    val image: String,
    val points: Int
)
