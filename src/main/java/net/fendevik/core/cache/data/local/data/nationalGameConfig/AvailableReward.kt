/*
 * Serializable reward record, with rewardType kept as a plain string.
 */
package net.fendevik.core.cache.data.local.data.nationalGameConfig

import kotlinx.serialization.Serializable

/**
 * No field is nullable or has a default, so input missing any key fails decoding.
 */
@Serializable
class AvailableReward(
    val id: Int,
    val value: String,
    val title: String,
    val description: String,
    val imageURL: String,
    val redeemed: Boolean,
    val numberOfGamePlaces: Int,
    val rewardType: String
)
