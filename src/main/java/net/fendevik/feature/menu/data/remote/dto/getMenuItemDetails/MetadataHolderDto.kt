/*
 * Carries calorie metadata decoded from JSON; key caloriesBurnRate fills
 * caloriesBurnRateInMinutes, and missing keys become null.
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MetadataHolderDto(
	@SerialName("calories") val calories: Double? = null,
	@SerialName("caloriesBurnRate") val caloriesBurnRateInMinutes: Int? = null
)
