/*
 * Sends a batch of reel events to the repository in order. For each event reported as completed or
 * skipped, it increments the matching reel's view or click count in the view model's state.
 * Repository calls run on the repository's IO dispatcher through flowOn, while collection and
 * state updates run in the caller's context. Upstream errors go to catchError with an empty
 * handler.
 */
package net.fendevik.feature.reels

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import net.fendevik.core.common.extensions.catchError

internal class ReelEventsCollector(
    private val owner: ReelsViewModel,
    private val events: List<net.fendevik.core.domain.usecase.reels.ReelEvent>,
) {
    suspend operator fun invoke() {
        val repository = owner.reelsRepository
        // Takes a snapshot, so later changes to the passed list do not affect the loop.
        val reelEvents = events.toList()
        flow {
            reelEvents.forEach { reelEvent ->
                val (result, reel) = repository.reelEvent(reelEvent)
                // Results other than Completed or Skipped leave the counts unchanged.
                if (result == ReelEventResult.Completed || result == ReelEventResult.Skipped) {
                    emit(
                        when (reel.eventType) {
                            // Any other event type skips emission via return@forEach, and the loop
                            // moves on to the next event.
                            registerReelView -> ReelUpdate.View(reel.id)
                            registerReelClick -> ReelUpdate.Click(reel.id)
                            else -> return@forEach
                        }
                    )
                }
            }
        }.flowOn(repository.ioDispatcher).catchError {
        }.collect {
            // Each update maps every reel and changes only the Reel with a matching id. For
            // example, a View for id a with viewCount 4 yields 5, while non-Reel entries and other
            // ids pass through unchanged.
            owner.reelsViewState.invoke {
                copy(
                    reels = reels.map { currentReel ->
                        if (currentReel is Reel && it.id == currentReel.id) {
                            when (it) {
                                is ReelUpdate.View -> currentReel.copy(viewCount = currentReel.viewCount.inc())
                                is ReelUpdate.Click -> currentReel.copy(clickCount = currentReel.clickCount.inc())
                            }
                        } else currentReel
                    }
                )
            }
        }
    }

    /**
     * Private carrier for a single count increment, keyed by reel id.
     */
    private sealed class ReelUpdate {
        abstract val id: String
        data class View(override val id: String) : ReelUpdate()
        data class Click(override val id: String) : ReelUpdate()
    }
}
