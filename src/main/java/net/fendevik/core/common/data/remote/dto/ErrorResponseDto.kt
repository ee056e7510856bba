/*
 * Decodes an error body's message from the key message or any listed alternative key, leaving null
 * when none appears.
 */
package net.fendevik.core.common.data.remote.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
class ErrorResponseDto(
    @JsonNames("error_description", "error", "errors", "en", "ar", "detail", "details")
    val message: String? = null,
)
