package net.fendevik.feature.order.checkout.presentation.mapper

import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.cart.presentation.model.cart.modifier.UiItemModifier
import net.fendevik.feature.order.cart.presentation.model.cart.modifier.UiModifierOption
import net.fendevik.feature.order.cart.presentation.model.menuItems.UiCartMenuSelectionItems
import net.fendevik.feature.order.cart.presentation.model.menuItems.UiMenuItemModifier

/**
 * Both the minimum and maximum options equal the count of options already chosen, so the selection
 * is fixed. Quantity limit is zero, and the modifier is neither required nor multi.
 */
internal fun UiItemModifier.toUiMenuItemModifier(): UiMenuItemModifier =
    UiMenuItemModifier(
        id = id,
        name = name,
        minimumOptions = options.size,
        maximumOptions = options.size,
        maxQuantity = 0,
        isRequired = false,
        isMulti = false,
        modifierOptions = options.map {
            UiModifierOption(
                id = it.id,
                name = it.name,
                price = it.price,
                metadataHolder = it.metadataHolder,
                quantity = it.quantity
            )
        }.toCollection(ArrayList()),
    )

/**
 * A restaurant id that is not numeric becomes 0, and a missing expiry becomes 0L. The item's price
 * fills both the item price and the original price. The cart keeps the item's options flat, so they
 * travel as one modifier holding all of them.
 */
fun UiCartItem.toUiCartMenuSelectionItems(): UiCartMenuSelectionItems =
    UiCartMenuSelectionItems(
        uniqueId = position.toString(),
        itemId = itemId,
        itemName = name,
        image = image,
        variantName = variantName,
        variantId = variantId,
        itemChoicesList = choices.map { it.toUiMenuItemModifier() }.toMutableList(),
        itemOptionsList = if (options.isEmpty()) mutableListOf() else mutableListOf(
            UiItemModifier(variantId, variantName, options).toUiMenuItemModifier()
        ),
        restaurantId = restaurantId.toIntOrNull() ?: 0,
        quantity = quantity,
        itemPrice = price,
        originalPrice = price,
        currency = null,
        status = status,
        isHaveValidDiscount = isSelected,
        preparationTimeInMinutes = expiresAt ?: 0L
    )
