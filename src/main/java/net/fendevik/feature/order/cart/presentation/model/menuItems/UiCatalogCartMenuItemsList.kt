/*
 * Pairs a cart catalog with a stored item count that is not computed from the catalog.
 */
package net.fendevik.feature.order.cart.presentation.model.menuItems

import kotlinx.serialization.Serializable

@Serializable
data class UiCatalogCartMenuItemsList(
    val cartMenuItems: UiCartMenuItemsCatalog = UiCartMenuItemsCatalog(),
    val itemsCount: Int = 0,
)
