/*
 * Serializable request body holding user identity, language, coordinates and a short address, each
 * with a default so keys missing on decode take those values.
 */
package net.fendevik.core.location.data.remote.dto.spl

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SplRequestDto(
    val userId: String = "",
    @SerialName("user_mobile_number")
    val userMobileNumber: String = "",
    val language: String = "ar",
    val lat: Double = 0.0,
    val long: Double = 0.0,
    val shortAddress: String = "",
) {
    /**
     * Folds the fields in declaration order as 31 * result + next field's hash.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + userMobileNumber.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + lat.hashCode()
        result = 31 * result + long.hashCode()
        result = 31 * result + shortAddress.hashCode()
        return result
    }
}
