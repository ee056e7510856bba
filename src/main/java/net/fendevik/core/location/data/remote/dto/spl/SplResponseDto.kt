/*
 * Describes a decoded response with a numeric code, data and error parts, and a success flag.
 */
package net.fendevik.core.location.data.remote.dto.spl

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode as 0, empty parts or false.
 */
@Serializable
data class SplResponseDto (
    val code: Int = 0,
    val data: SplDataDto = SplDataDto(),
    val error: SplErrorDto = SplErrorDto(),
    @SerialName("Ok")
    val ok: Boolean = false,
)
