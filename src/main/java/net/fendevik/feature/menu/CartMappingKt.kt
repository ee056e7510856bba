package net.fendevik.feature.menu

import net.fendevik.core.cache.domain.model.cart.modifier.DomainItemModifier
import net.fendevik.core.cache.domain.model.cart.modifier.DomainModifierOption

/**
 * hasSortOrder needs sortOrder of at least 1. A group is a single radio only when maxSelections is
 * exactly 1, and a stepper only when it is required and needs more than one selection.
 */
internal fun ModifierGroup.toCartItemModel(
    type: ItemType,
    variantId: String,
    sizeId: String
): UiMenuModifier {
    return UiMenuModifier(
        id = groupId,
        isRequired = isRequired,
        maxSelections = maxSelections,
        minSelections = minSelections,
        sort = sortOrder,
        hasSortOrder = sortOrder >= 1,
        modifierOptions = options.map {
            // Every option starts with quantity 0, meaning nothing is chosen yet.
            ModifierOption(
                itemId = it.id,
                uiCalories = UICalories(
                    it.metadataHolder.calories, it.metadataHolder.burnRateInMinutes
                ),
                name = it.name,
                price = it.price,
                quantity = 0,
                ""
            )
        }.toCollection(ArrayList<ModifierOption>()),
        name = name,
        variantId = variantId,
        sizeId = sizeId,
        isSingleRadio = maxSelections == 1,
        isStepper = isRequired && minSelections > 1,
        parentType = type
    )
}

internal fun VariantOption.toCartRestaurantModel(item: MenuItem): UIParentVariant {
    return UIParentVariant(id = optionId, name = optionName,
        elements = optionValues.map { optionValue ->
            val optionItem = findVariantBySize(
                item, optionValue.variantOptionValueId, optionId
            )
            // When no variant matches this size, the option falls back to zero calories and
            // prices, unselected, an empty variantId and no modifiers.
            SubVariantOption(
                calories = UICalories(
                    optionItem?.metadataHolder?.calories ?: 0.0,
                    optionItem?.metadataHolder?.burnRateInMinutes ?: 0
                ),
                originalPrice = optionItem?.basePrice ?: 0.0,
                price = optionItem?.totalPrice ?: 0.0,
                isSelected = optionItem?.isSelected ?: false,
                id = optionValue.variantOptionValueId,
                name = optionValue.variantOptionValueName,
                variantId = optionItem?.variantId ?: "",
                sizeName = "${optionValue.variantOptionValueName},${optionValue.variantOptionValueName}",
                modifiers = (optionItem?.modifiers ?: emptyList()).map { modifier ->
                    modifier.toCartItemModel(
                        ItemType.Variant, optionId, optionValue.variantOptionValueId
                    )
                }
            )
        })
}

/**
 * Copies each group's id, name and options, keeping each option's chosen quantity.
 */
internal fun ArrayList<UiMenuModifier>.toDomainItemModifiers(): ArrayList<DomainItemModifier> {
    return this.map {
        DomainItemModifier(
            modifierId = it.id,
            modifierName = it.name,
            options = it.modifierOptions.map {
                DomainModifierOption(
                    itemId = it.itemId,
                    optionName = it.name,
                    optionPrice = it.price,
                    optionQuantity = it.quantity
                )
            },
        )
    } as ArrayList<DomainItemModifier>
}
