/*
 * Decodes a balance response. Each amount stays null when its JSON key is missing or null.
 */
package net.fendevik.feature.more.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GetBalanceResponseDto(
    @SerialName("available_balance")
    val availableBalance: Double? = null,
    val balance: Double? = null
)
