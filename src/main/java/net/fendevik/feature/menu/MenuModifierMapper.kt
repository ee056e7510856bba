/*
 * Maps a modifier DTO and its options to the domain ModifierGroup, substituting a default for each
 * missing field.
 */
package net.fendevik.feature.menu

import net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails.MenuModifierDto

/**
 * A missing limit becomes Int.MIN_VALUE rather than zero, so a null maxQuantity maps to
 * -2147483648; null flags map to false.
 */
internal fun MenuModifierDto.toModifier(): ModifierGroup = ModifierGroup(
    id = id.orEmpty(),
    name = name.orEmpty(),
    isRequired = isRequired == true,
    isMulti = isMulti == true,
    maxQuantity = maxQuantity ?: Int.MIN_VALUE,
    minimumOptions = minimumOptions ?: Int.MIN_VALUE,
    maximumOptions = maximumOptions ?: Int.MIN_VALUE,
    options = modifierOptions?.map {
        it.status
        MenuItemOption(
            id = it.id.orEmpty(),
            name = it.name.orEmpty(),
            price = it.price ?: 0.0,
            metadataHolder = DomainMetadataHolder(
                it.metadataHolder?.calories ?: 0.0,
                it.metadataHolder?.caloriesBurnRateInMinutes ?: 0
            )
        )

    }.orEmpty(),
).also { status }
