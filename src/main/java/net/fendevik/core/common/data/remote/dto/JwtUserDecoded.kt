/*
 * Maps user fields from JSON, reading name, mobile and expiration from lastName, userName and exp;
 * absent keys decode as null.
 */
package net.fendevik.core.common.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JwtUserDecoded(
    val userId: Long? = null,
    @SerialName("lastName")
    val name: String? = null,
    @SerialName("userName")
    val mobile: String? = null,
    val isPrime: Boolean? = null,
    val primeExpiryDate: String? = null,
    @SerialName("exp")
    val expiration: Long? = null,
)
