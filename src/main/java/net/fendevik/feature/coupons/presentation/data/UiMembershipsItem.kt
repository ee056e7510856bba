/*
 * Pairs a numeric id and a membership id with a default flag, and kotlinx.serialization can encode
 * and decode it.
 */
package net.fendevik.feature.coupons.presentation.data

import kotlinx.serialization.Serializable

@Serializable
data class UiMembershipsItem(
    val id: Int,
    val membershipId: String,
    val isDefault: Boolean
)
