/*
 * Converts menu modifier groups and variant options into the UI models used by the item sheet, and
 * converts UI modifiers back into cache domain modifiers. Variant mapping finds the matching menu
 * item for each option value with findVariantBySize. It then reuses toCartItemModel for that
 * item's modifiers, tagged as ItemType.Variant with the parent option and value ids.
 */
package net.fendevik.feature.menu

import net.fendevik.core.cache.domain.model.cart.modifier.DomainItemModifier
import net.fendevik.core.cache.domain.model.cart.modifier.DomainModifierOption

/**
 * Every option starts with quantity 0 and a blank priceWithCurrency. The group shows as radio
 * buttons when at most one option is allowed, and as a stepper when it is required with a minimum
 * above one. For example, required with minimum 2 and maximum 3 gives a stepper and no radio.
 */
internal fun ModifierGroup.toCartItemModel(
    type: ItemType,
    variantId: String,
    sizeId: String
): UiMenuModifier {
    return UiMenuModifier(
        id = id,
        isRequired = isRequired,
        maximumOptions = maximumOptions,
        minimumOptions = minimumOptions,
        maxQuantity = maxQuantity,
        isMulti = isMulti,
        modifierOptions = options.map {
            ModifierOption(
                id = it.id,
                calories = UICalories(
                    it.metadataHolder.calories, it.metadataHolder.burnRateInMinutes
                ),
                name = it.name,
                price = it.price,
                quantity = 0,
                priceWithCurrency = ""
            )
        }.toCollection(ArrayList<ModifierOption>()),
        name = name,
        variantId = variantId,
        sizeId = sizeId,
        isRadioButton = maximumOptions == 1,
        isStepper = isRequired && minimumOptions > 1,
        type = type
    )
}

/**
 * When no item matches a value, that value still appears, with zero calories and prices, an empty
 * variantOptionId and no modifiers. Its display name joins option and value with a comma, so
 * "Size" and "Large" give "Size,Large".
 */
internal fun VariantOption.toCartRestaurantModel(item: MenuItem): UIParentVariant {
    return UIParentVariant(variantOptionId = optionId, variantOptionName = optionName,
        subVariantOptionList = optionValues.mapTo(ArrayList()) { optionValue ->
            val optionItem = item.findVariantBySize(
                optionValue.variantOptionValueId, optionId
            )
            SubVariantOption(
                calories = UICalories(
                    optionItem?.metadataHolder?.calories ?: 0.0,
                    optionItem?.metadataHolder?.burnRateInMinutes ?: 0
                ),
                discountPrice = optionItem?.basePrice ?: 0.0,
                originalPrice = optionItem?.totalPrice ?: 0.0,
                isHaveValidDiscount = optionItem?.selected ?: false,
                variantOptionValueId = optionValue.variantOptionValueId,
                variantOptionValueName = optionValue.variantOptionValueName,
                variantOptionId = optionItem?.variantId ?: "",
                variantOptionName = "${optionName},${optionValue.variantOptionValueName}",
                menuModifiersForVariant = (optionItem?.modifiers ?: emptyList()).map { modifier ->
                    modifier.toCartItemModel(
                        ItemType.Variant, optionId, optionValue.variantOptionValueId
                    )
                }
            )
        })
}

/**
 * Only id, name and each option's id, name, price and chosen quantity are carried over. Calories,
 * display flags and formatted prices are dropped.
 */
internal fun ArrayList<UiMenuModifier>.toDomainItemModifiers(): ArrayList<DomainItemModifier> {
    return this.map {
        DomainItemModifier(
            id = it.id,
            name = it.name,
            options = it.modifierOptions.map {
                DomainModifierOption(
                    id = it.id,
                    name = it.name,
                    price = it.price,
                    quantity = it.quantity
                )
            },
        )
    } as ArrayList<DomainItemModifier>
}
