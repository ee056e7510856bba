/*
 * Holds the points count read from the UserPoints key, null when absent.
 */
package net.fendevik.feature.more.data.remote.dto.loyaltyPoints

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserPointsDto(@SerialName("UserPoints") val userPoints: Int? = null)
