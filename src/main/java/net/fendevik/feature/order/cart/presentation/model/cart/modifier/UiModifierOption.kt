/*
 * Describes one modifier option with its price, metadata and chosen quantity, serializable with
 * kotlinx.
 */
package net.fendevik.feature.order.cart.presentation.model.cart.modifier

import kotlinx.serialization.Serializable
import net.fendevik.feature.order.cart.presentation.model.menuItems.UiMetadataHolder

/**
 * Properties with defaults may be left out of input and take their defaults. Quantity and the
 * formatted price can be reassigned later.
 */
@Serializable
class UiModifierOption(
    val id: String,
    val name: String,
    val price: Double,
    val metadataHolder: UiMetadataHolder = UiMetadataHolder(0.0),
    var quantity: Int,
    var priceWithCurrencyPrice: String = ""
)
