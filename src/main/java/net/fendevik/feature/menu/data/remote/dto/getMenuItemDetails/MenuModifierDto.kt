/*
 * Describes one menu item modifier group decoded from JSON, with its option limits and nested
 * options.
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent JSON keys decode to null instead of raising an error.
 */
@Serializable
class MenuModifierDto(
	@SerialName("id") val id: String? = null,
	@SerialName("isMulti") val isMulti: Boolean? = null,
	@SerialName("isRequired") val isRequired: Boolean? = null,
	@SerialName("maxQuantity") val maxQuantity: Int? = null,
	@SerialName("maximumOptions") val maximumOptions: Int? = null,
	@SerialName("minimumOptions") val minimumOptions: Int? = null,
	@SerialName("modifierOptions") val modifierOptions: List<ModifierOptionDto>? = null,
	@SerialName("name") val name: String? = null,
	@SerialName("status") val status: Int? = null
)
