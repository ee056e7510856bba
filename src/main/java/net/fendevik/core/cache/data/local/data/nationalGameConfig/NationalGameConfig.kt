/*
 * Serializable game state that groups cards, rewards, start and end times, progress and a play
 * flag.
 */
package net.fendevik.core.cache.data.local.data.nationalGameConfig

import kotlinx.serialization.Serializable

/**
 * Fields are mutable and nullable, so holders can reassign or clear them after decoding.
 */
@Serializable
data class NationalGameConfig(
    var cards: List<UserCard>?,
    var availableRewards: List<AvailableReward>?,
    var startDateTime: Long?,
    var endDateTime: Long?,
    var progress: Int?,
    var userCanPlay: Boolean?
)
