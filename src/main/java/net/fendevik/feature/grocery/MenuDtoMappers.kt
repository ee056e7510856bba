package net.fendevik.feature.grocery

import net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails.MenuItemTagDto
import net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails.MenuModifierDto

/**
 * Null fields get defaults: empty strings, false, 0.0 or empty lists.
 */
fun MenuModifierDto.toModifierGroup(): ModifierGroup {
    return ModifierGroup(
        id = id ?: "",
        name = name ?: "",
        isResMulti = isMulti ?: false,
        resMultiPlus = maxQuantity ?: Int.MIN_VALUE,
        modGroupMin = minimumOptions ?: Int.MIN_VALUE,
        modGroupMax = maximumOptions ?: Int.MIN_VALUE,
        items = modifierOptions?.map { modifierDto ->
            GroceryProduct(
                id = modifierDto.id ?: "",
                title = modifierDto.name ?: "",
                price = modifierDto.price ?: 0.0,
                calories = MoneyValue(modifierDto.metadataHolder?.calories ?: 0.0),
            )
        } ?: emptyList(),
    )
}

fun MenuItemTagDto.toMenuItemTag(): GroceryCategory {
    return GroceryCategory(
        id = id ?: "",
        title = name ?: "",
        appliedValues = tagOptions?.map { tagOptionDto ->
            GroceryNameWrapper(name = tagOptionDto.name ?: "")
        } ?: emptyList()
    )
}
