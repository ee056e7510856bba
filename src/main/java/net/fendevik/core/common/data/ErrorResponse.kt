/*
 * Decodes an error body, accepting any of several JSON keys as message.
 */
package net.fendevik.core.common.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
class ErrorResponse(
    @JsonNames("error_description", "error", "en", "ar", "details")
    val message: String? = null
)
