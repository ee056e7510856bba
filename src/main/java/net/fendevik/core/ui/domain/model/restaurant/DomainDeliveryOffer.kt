/*
 * Holds a minimum order, maximum distance and an amount whose kind isFixedAmount flags.
 */
package net.fendevik.core.ui.domain.model.restaurant

data class DomainDeliveryOffer(
    val minimumOrder: Double,
    val maxDistance: Double,
    val amount: Double,
    val isFixedAmount: Boolean
)
