/*
 * Declares an empty serializable type with no properties to encode or decode.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto.generalRestaurant

import kotlinx.serialization.Serializable

@Serializable
class DataDto
