/*
 * Declares the reels backend as suspend calls: one feed page narrowed by optional ids and spot,
 * plus sending one event or a batch of events.
 */
package net.fendevik.feature.reels

import net.fendevik.feature.reels.data.remote.dto.getReels.ReelsPageResponseDto
import net.fendevik.feature.reels.data.remote.dto.sendEvent.SendReelEventRequestDto
import net.fendevik.feature.reels.presentation.data.ReelSpot

/** The reels backend: one page of the feed, and the watch/like events. */
interface ReelsListener {
    suspend fun getReels(
        prioritizedReelId: String?,
        restaurantId: String?,
        branchId: String?,
        spot: ReelSpot?,
        page: Int,
        pageSize: Int,
    ): ReelsPageResponseDto

    /**
     * The duration arrives here in milliseconds as an Int, whereas ReelsPageRequest takes seconds
     * and converts them to a Long.
     */
    suspend fun sendEvent(
        eventType: String,
        reelId: String,
        videoEventLocation: String,
        spot: ReelSpot,
        pageNumber: Int,
        viewDurationMillis: Int,
    )

    suspend fun sendEvents(reelEventDto: ArrayList<SendReelEventRequestDto>?)
}
