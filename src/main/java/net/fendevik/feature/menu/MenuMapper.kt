/*
 * Turns menu response DTOs into UI models. An entry is dropped (null) when a required field is
 * missing, and optional fields get defaults.
 */
package net.fendevik.feature.menu

import net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails.NutritionFactsResponseDto
import net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails.TagTypeResponseDto
import net.fendevik.feature.menu.data.remote.dto.getMenuList.MenuItemTagDto

object MenuMapper {

/**
 * Returns null if the DTO or its name is null. An unmatched tagColor becomes TagColor.White, and
 * an unmatched tagIcon leaves icon null.
 */
fun toTagTypeUi(dto: TagTypeResponseDto?): MenuTag2? {
    if (dto == null) return null
    val name = dto.name ?: return null
    return MenuTag2(
        id = dto.id.orEmpty(),
        name = name,
        tagColor = TagColor.entries.find { it.value == dto.tagColor } ?: TagColor.White,
        icon = TagBadge.entries.find { it.value == dto.tagIcon },
    )
}

/**
 * Needs name, nutritionalValue and unit. A unit that matches no NutritionUnit becomes NoUnit.
 */
fun toNutritionFactsUi(dto: NutritionFactsResponseDto): NutritionFactsUi? {
    val name = dto.name ?: return null
    val value = dto.nutritionalValue ?: return null
    val unit = dto.unit ?: return null
    return NutritionFactsUi(
        id = dto.id.orEmpty(),
        name = name,
        value = value,
        unit = NutritionUnit.entries.find { it.value == unit } ?: NutritionUnit.NoUnit
    )
}

fun toMenuItemTagUi(dto: MenuItemTagDto): MenuTag {
    return MenuTag(
        id = dto.id.orEmpty(),
        name = dto.name.orEmpty(),
        tagOptions = dto.tagOptions.orEmpty().mapTo(ArrayList()) { MenuItemName(name = it.name.orEmpty()) }
    )
}
}
