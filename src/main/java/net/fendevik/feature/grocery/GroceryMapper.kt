package net.fendevik.feature.grocery

import net.fendevik.core.cache.domain.model.cart.modifier.DomainItemModifier
import net.fendevik.core.cache.domain.model.cart.modifier.DomainModifierOption

/**
 * Every option starts at quantity 0, so a freshly mapped group has nothing selected.
 */
internal fun ModifierGroup.toCartItem(
    type: ItemType,
    variantId: String,
    sizeId: String
): MenuModifier {
    // isCountable holds only when maxCount is exactly 1; canSelectChoices needs a required group
    // with minCount above 1, e.g. min 2.
    return MenuModifier(
        menuItemId = this.modifierGroupId,
        isRequired = this.required,
        minQty = this.minCount,
        maxQty = this.maxCount,
        modifierIndex = this.sortOrder,
        isMultiSelect = this.sortOrder >= 1,
        modifierOptions = this.modifierOptions.map {
            ModifierOption(
                modifierOptionId = it.id,
                modifierSubOptionId = it.metadataHolder.code,
                subOptionName = it.name,
                subOptionPrice = it.price,
                quantity = 0,
                ""
            )
        }.toCollection(ArrayList()),
        name = this.name,
        variantId = variantId,
        sizeId = sizeId,
        isCountable = this.maxCount.toInt() == 1,
        canSelectChoices = this.required && this.minCount > 1,
        type = type
    )
}

/**
 * Yields one UI sub-variant per option value, keeping the source order.
 */
internal fun ProductVariantOption.toMenuSection(
    item: GroceryItem
): UIParentVariant {
    return UIParentVariant(
        variantId = variantOptionId,
        name = variantOptionName,
        subVariants = this.variantOptionValues.map {
            // A value with no matching variant still yields an entry: zero prices, not selected,
            // no modifiers.
            val variant = item.findVariantBySizeAndId(
                valueId = it.valueId,
                variantId = this.variantOptionId
            )
            // Modifiers take this option's id as variantId and the value's id as sizeId.
            UISubVariantOption(
                id = variant?.metadataHolder?.amount ?: 0.0,
                price = variant?.basePrice ?: 0.0,
                finalPrice = variant?.finalPrice ?: 0.0,
                isSelected = variant?.isSelected ?: false,
                sizeId = it.valueId,
                sizeName = it.valueName,
                parentVariantId = item.findVariantBySizeAndId(
                    valueId = it.valueId,
                    variantId = this.variantOptionId
                )?.variantId ?: "",
                childVariantSizeNameId = "${it.valueName},${it.valueName}",
                modifiers = (variant?.modifiers ?: emptyList()).map { mod ->
                    mod.toCartItem(
                        type = ItemType.Variant,
                        variantId = this.variantOptionId,
                        sizeId = it.valueId
                    )
                }
            )
        }
    )
}

/**
 * Pre-sizes the result to this list; option quantities are carried over as they are, unlike
 * toCartItem, which resets them to 0.
 */
internal fun ArrayList<MenuModifier>.toDomainModifiers(): ArrayList<DomainItemModifier> =
    mapTo(ArrayList(size)) { modifier ->
        DomainItemModifier(
            id = modifier.menuItemId,
            name = modifier.name,
            options = modifier.modifierOptions.map { option ->
                DomainModifierOption(
                    id = option.modifierOptionId,
                    name = option.subOptionName,
                    price = option.subOptionPrice,
                    qty = option.quantity
                )
            }
        )
    }
