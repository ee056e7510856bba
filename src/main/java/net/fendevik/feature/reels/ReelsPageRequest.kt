/*
 * Builds one reel event from its constructor values and posts it as a one-element JSON list, and
 * each execute call sends a fresh request.
 */
package net.fendevik.feature.reels

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import net.fendevik.feature.reels.data.remote.dto.ReelCategoryDataDto
import net.fendevik.feature.reels.data.remote.dto.sendEvent.SendReelEventRequestDto
import net.fendevik.feature.reels.presentation.data.ReelSpot

/** One reel event (`POST short-videos/api/Events`), sent as a batch of one. */
class ReelsPageRequest(
    private val htpClient: HttpClient,
    private val pageNumber: Int,
    private val viewDurationInSeconds: Int,
    private val action: String,
    private val spot: ReelSpot,
    private val reelId: String,
    private val videoEventLocation: String,
) {
    suspend fun execute() {
        // A non-numeric action or location becomes a null eventType or the spot's id. A duration
        // of 5 seconds becomes 5000L, and the Long factor keeps large values from overflowing Int.
        val event = SendReelEventRequestDto(
            eventType = action.toIntOrNull(),
            reelId = reelId,
            latitude = null,
            longitude = null,
            categoryType = null,
            categoryTextAr = null,
            categoryTextEn = null,
            categoryData = ReelCategoryDataDto(),
            // The spot's id when the location is not a number.
            videoEventLocation = videoEventLocation.toIntOrNull() ?: spot.id,
            viewDurationMillis = viewDurationInSeconds * 1000L,
        )
        // The path is relative, and nothing here catches errors thrown by the post, so they reach
        // whoever called execute.
        htpClient.post("short-videos/api/Events") {
            contentType(ContentType.Application.Json)
            setBody(listOf(event))
        }
    }
}
