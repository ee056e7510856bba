/*
 * Converts a UI menu item modifier and its options into the domain modifier, copying each field
 * across unchanged.
 */
package net.fendevik.feature.order.checkout.presentation.mapper

import net.fendevik.feature.order.cart.domain.model.DomainMenuItemModifier
import net.fendevik.feature.order.cart.domain.model.DomainMetadataHolder
import net.fendevik.feature.order.cart.domain.model.DomainModifierOption
import net.fendevik.feature.order.cart.presentation.model.menuItems.UiMenuItemModifier

/**
 * Every scalar field is copied as is; each option becomes a DomainModifierOption in the same
 * order, collected into a new ArrayList, and its metadata is rebuilt as a DomainMetadataHolder
 * carrying only the calories value.
 */
fun UiMenuItemModifier.toDomainMenuItemModifier(): DomainMenuItemModifier =
    DomainMenuItemModifier(
        id = id,
        name = name,
        minimumOptions = minimumOptions,
        maximumOptions = maximumOptions,
        maxQuantity = maxQuantity,
        isRequired = isRequired,
        isMulti = isMulti,
        modifierOptions = modifierOptions.map { option ->
            DomainModifierOption(
                id = option.id,
                name = option.name,
                price = option.price,
                metadataHolder = DomainMetadataHolder(
                    calories = option.metadataHolder.calories
                ),
                quantity = option.quantity,
                priceWithCurrencyPrice = option.priceWithCurrencyPrice
            )
        }.toCollection(ArrayList()),
        variantId = variantId,
        sizeId = sizeId
    )
