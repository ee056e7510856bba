/*
 * Converts a domain menu item modifier into its UI model, copying the selection limits and flags
 * as they are and rebuilding each option as a UI option.
 */
package net.fendevik.feature.order.cart.presentation.mapper

import net.fendevik.feature.order.cart.domain.model.DomainMenuItemModifier
import net.fendevik.feature.order.cart.presentation.model.cart.modifier.UiModifierOption
import net.fendevik.feature.order.cart.presentation.model.menuItems.UiMenuItemModifier
import net.fendevik.feature.order.cart.presentation.model.menuItems.UiMetadataHolder

fun DomainMenuItemModifier.toUiMenuItemModifier() = UiMenuItemModifier(
    id = id,
    name = name,
    minimumOptions = minimumOptions,
    maximumOptions = maximumOptions,
    maxQuantity = maxQuantity,
    isRequired = isRequired,
    isMulti = isMulti,
    modifierOptions = modifierOptions.map {
        // Options keep their source order and are gathered into a mutable ArrayList.
        UiModifierOption(
            id = it.id,
            name = it.name,
            price = it.price,
            metadataHolder = UiMetadataHolder(
                calories = it.metadataHolder?.calories ?: 0.0
            ),
            quantity = it.quantity
        )
    }.toCollection(ArrayList())
)
