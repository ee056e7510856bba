/*
 * Response body for a user; every field defaults to null, so absent keys decode without error.
 */
package net.fendevik.core.userinfo.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GetUserResponseDto(
    val userId: Long? = null,
    val mobile: String? = null,
    val name: String? = null,
    @SerialName("prime")
    val isPrime: Boolean? = null
)
