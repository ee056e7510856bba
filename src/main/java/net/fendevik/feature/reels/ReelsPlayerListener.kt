/*
 * Turns player events into view model state changes for the reels feed. Seek transitions flush
 * interactions, and repeats record a full watch. Network errors retry preparation after a delay,
 * while other errors go to the UI state. Each first frame logs an open at most once per reel and
 * schedules its watched mark.
 */
package net.fendevik.feature.reels

import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.common.data.FendevikError

class ReelsPlayerListener(
    private val viewModel: ReelsViewModel,
    private val player: ExoPlayer
) : Player.Listener {

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)

        // Clearing lastMediaUrl lets the next first frame log a new open, even for the same reel.
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK) {
            viewModel.flushInteractions()
            viewModel.lastMediaUrl = null
        }

        // A repeat means the item reached its end, so its watched position is set to the player's
        // full duration.
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
            val finished = viewModel.pendingReels.find { it.id == mediaItem?.mediaId }
            finished?.let {
                viewModel.updateWatchedPosition(it, viewModel.player.duration)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)

        val isNetworkError = error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED ||
                error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT

        // Only connection failures and timeouts retry. The retry runs in the view model scope and
        // is skipped if the player becomes ready within two seconds.
        if (isNetworkError) {
            viewModel.viewModelScope.launch {
                DelayedPlayerPrepare(player).prepare()
            }
        } else {
            viewModel.uiState.update {
                it.copy(error = FendevikError.General(error.localizedMessage))
            }
        }
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        val mediaUrl = viewModel.player.currentMediaItem?.mediaId
        val activeReel = viewModel.pendingReels.find { it.id == mediaUrl }
        activeReel?.let {
            // This stops a repeated first frame of the open reel from logging another open, while
            // the watched mark is still scheduled every time.
            if (viewModel.lastMediaUrl != it.id) {
                viewModel.interactionLog.add(viewModel.buildInteraction(it, InteractionType.OPEN))
                viewModel.lastMediaUrl = it.id
            }
            viewModel.scheduleWatchedMark(it)
        }
    }
}
