/*
 * Serializable shift: a title plus start and end times kept as strings.
 */
package net.fendevik.core.ui.presentation.data

import kotlinx.serialization.Serializable

@Serializable
data class UiShift(
    val title: String,
    val startTime: String,
    val endTime: String
) {

    /**
     * Hashes the same three fields the generated equals compares, using factor 31.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + startTime.hashCode()
        result = result * 31 + endTime.hashCode()

        return result
    }
}
