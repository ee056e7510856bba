/*
 * A serializable class that declares no properties, so an instance carries no data.
 */
package net.fendevik.feature.home.data.remote.dto.getRestaurantsList

import kotlinx.serialization.Serializable

@Serializable
class DataDto(
)
