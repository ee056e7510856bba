/*
 * Decodes one menu modifier from JSON via kotlinx.serialization, carrying its nested option list,
 * quantity limits and status code.
 */
package net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All properties default to null, so absent JSON keys decode as null rather than failing.
 */
@Serializable
class MenuModifierDto(
    val id: String? = null,
    @SerialName("isMulti")
    val isMulti: Boolean? = null,
    @SerialName("isRequired")
    val isRequired: Boolean? = null,
    val maxQuantity: Int? = null,
    val maximumOptions: Int? = null,
    val minimumOptions: Int? = null,
    val modifierOptions: List<ModifierOptionDto>? = null,
    val name: String? = null,
    val status: Int? = null,
)
