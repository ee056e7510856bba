/*
 * Wraps the can-add answer; result is null when absent from JSON.
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.Serializable

@Serializable
data class CanAddProductContentDto(
    val result: Boolean? = null
)
