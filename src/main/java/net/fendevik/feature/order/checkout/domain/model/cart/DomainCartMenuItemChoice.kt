/*
 * Pairs a choice's Long id with its name; either may be null.
 */
package net.fendevik.feature.order.checkout.domain.model.cart

data class DomainCartMenuItemChoice(
    val id: Long?,
    val name: String?,
)
