package net.fendevik.feature.grocery

import net.fendevik.core.cache.domain.model.cart.modifier.DomainItemModifier
import net.fendevik.core.cache.domain.model.cart.modifier.DomainModifierOption

internal fun ModifierGroup.toCartItem(
    type: ItemType,
    variantId: String,
    sizeId: String
): MenuModifier {
    // Every option starts at quantity 0. isRadioButton holds only when maxCount is 1. isStepper
    // needs required and minCount above 1, so a required group with minCount 2 is a stepper while
    // minCount 1 is not.
    return MenuModifier(
        id = this.id,
        isRequired = this.required,
        minimumOptions = this.minCount,
        maximumOptions = this.maxCount,
        maxQuantity = this.sortOrder,
        isMulti = this.sortOrder >= 1,
        modifierOptions = this.modifierOptions.map {
            ModifierOption(
                id = it.id,
                calories = it.metadataHolder.amount,
                name = it.name,
                price = it.price,
                quantity = 0,
                ""
            )
        }.toCollection(ArrayList()),
        name = this.name,
        variantId = variantId,
        sizeId = sizeId,
        isRadioButton = this.maxCount.toInt() == 1,
        isStepper = this.required && this.minCount > 1,
        type = type
    )
}

internal fun ProductVariantOption.toMenuSection(
    item: GroceryItem
): UIParentVariant {
    return UIParentVariant(
        variantOptionId = variantOptionId,
        variantOptionName = variantOptionName,
        subVariantOptionList = this.variantOptionValues.mapTo(ArrayList()) {
            // When no variant matches, calories and both prices fall back to 0.0, the flag to
            // false, the variant id to an empty string and the modifiers to an empty list.
            val variant = item.findVariantBySizeAndId(
                sizeId = it.variantOptionValueId,
                variantId = this.variantOptionId
            )
            // The combined name joins parent and value names with a comma, e.g. Size and Large
            // give Size,Large.
            UISubVariantOption(
                calories = variant?.metadataHolder?.amount ?: 0.0,
                discountPrice = variant?.basePrice ?: 0.0,
                originalPrice = variant?.finalPrice ?: 0.0,
                isHaveValidDiscount = variant?.selected ?: false,
                variantOptionValueId = it.variantOptionValueId,
                variantOptionValueName = it.variantOptionValueName,
                variantOptionId = item.findVariantBySizeAndId(
                    sizeId = it.variantOptionValueId,
                    variantId = this.variantOptionId
                )?.variantId ?: "",
                variantOptionName = "${this.variantOptionName},${it.variantOptionValueName}",
                menuModifiersForVariant = (variant?.modifiers ?: emptyList()).map { mod ->
                    mod.toCartItem(
                        type = ItemType.Variant,
                        variantId = this.variantOptionId,
                        sizeId = it.variantOptionValueId
                    )
                }
            )
        }
    )
}

/**
 * Preallocates the result to the input size and keeps both modifier and option order.
 */
internal fun ArrayList<MenuModifier>.toDomainModifiers(): ArrayList<DomainItemModifier> =
    mapTo(ArrayList(size)) { modifier ->
        DomainItemModifier(
            id = modifier.id,
            name = modifier.name,
            options = modifier.modifierOptions.map { option ->
                DomainModifierOption(
                    id = option.id,
                    name = option.name,
                    price = option.price,
                    quantity = option.quantity
                )
            }
        )
    }
