/*
 * Holds two optional balance amounts decoded from a JSON response.
 */
package net.fendevik.feature.order.checkout.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both default to null, so absent JSON keys decode without error.
 */
@Serializable
data class UserBalanceResponseDto(
    val balance: Double? = null,
    @SerialName("available_balance")
    val availableBalance: Double? = null
)
