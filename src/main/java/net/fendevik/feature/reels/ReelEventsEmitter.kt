/*
 * Turns a batch of reel events into request DTOs and sends them through the repository's remote
 * source. It reads the user's home location once and puts the same coordinates on every request.
 * It then re-emits the original events to the collector. The emitter reports no errors itself; any
 * failure surfaces from the suspend call.
 */
package net.fendevik.feature.reels

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.feature.reels.data.remote.dto.ReelCategoryDataDto
import net.fendevik.feature.reels.data.remote.dto.sendEvent.SendReelEventRequestDto

class ReelEventsEmitter(
   private val repository: ReelsRepository, private val events: List<ReelEvent>
) {
  // Sends the events tagged with the user's home location, then passes them downstream.
  suspend fun emit(collector: FlowCollector<List<ReelEvent>>) {
    // Takes only the first stored location. If the flow ends with no value, latitude and longitude
    // are null on every request.
    val location = repository.localUserSource.getUserHomeLocation().firstOrNull()
    val requests = events.map { reelEvent ->
      SendReelEventRequestDto(
         eventType = reelEvent.eventType.id,
         reelId = reelEvent.reelId,
         latitude = location?.latitude,
         longitude = location?.longitude,
         categoryType = reelEvent.categoryType,
         categoryTextAr = reelEvent.categoryTextAr,
         categoryTextEn = reelEvent.categoryTextEn,
         categoryData = ReelCategoryDataDto(
            restaurantId = reelEvent.restaurantId,
            itemId = reelEvent.itemId,
            externalLink = reelEvent.externalLink,
            deepLink = reelEvent.deepLink,
         ),
         videoEventLocation = reelEvent.spot.id,
         viewDurationMillis = reelEvent.viewDurationMillis,
      )
    }
    // The mapped list is copied into an ArrayList before it is sent.
    repository.remoteReelsSource.sendEvents(ArrayList(requests))
    // This runs only after sendEvents returns. If sending throws, nothing is emitted and the
    // exception reaches the caller.
    collector.emit(events)
  }
}
