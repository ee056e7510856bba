/*
 * Converts menu modifier and tag DTOs into domain models, and replaces each null field they set
 * with a default: empty string, false, 0.0, an empty list, or Int.MIN_VALUE for counts.
 */
package net.fendevik.feature.grocery

import net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails.MenuItemTagDto
import net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails.MenuModifierDto

fun MenuModifierDto.toModifierGroup(): ModifierGroup {
    return ModifierGroup(
        id = id ?: "",
        name = name ?: "",
        required = isRequired ?: false,
        sortOrder = maxQuantity ?: Int.MIN_VALUE,
        minCount = minimumOptions ?: Int.MIN_VALUE,
        maxCount = maximumOptions ?: Int.MIN_VALUE,
        modifierOptions = modifierOptions?.map { modifierDto ->
            GroceryProduct(
                id = modifierDto.id ?: "",
                name = modifierDto.name ?: "",
                price = modifierDto.price ?: 0.0,
                metadataHolder = MoneyValue(modifierDto.metadataHolder?.calories ?: 0.0),
            )
        } ?: emptyList(),
    )
}

fun MenuItemTagDto.toMenuItemTag(): GroceryCategory {
    return GroceryCategory(
        id = id ?: "",
        name = name ?: "",
        tagOptions = ArrayList(tagOptions?.map { tagOptionDto ->
            GroceryNameWrapper(name = tagOptionDto.name ?: "")
        } ?: emptyList())
    )
}
