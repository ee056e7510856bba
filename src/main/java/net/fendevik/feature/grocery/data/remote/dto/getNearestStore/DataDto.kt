/*
 * Declares a serializable class that has no properties.
 */
package net.fendevik.feature.grocery.data.remote.dto.getNearestStore

import kotlinx.serialization.Serializable

@Serializable
class DataDto {
}
