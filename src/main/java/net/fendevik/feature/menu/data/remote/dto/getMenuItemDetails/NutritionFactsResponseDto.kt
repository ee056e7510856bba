/*
 * Decodes one nutrition fact entry; any absent key leaves its field null, and unit stays a plain
 * integer.
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.Serializable

@Serializable
class NutritionFactsResponseDto(
    val id: String? = null,
    val name: String? = null,
    val nutritionalValue: Int? = null,
    val unit: Int? = null
)
