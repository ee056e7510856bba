package net.fendevik.feature.reels

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.common.Player

class TapToggleGesture(
    private val onTap: (Offset) -> Unit,
    private val player: Player,
    private val onPlayPauseToggled: () -> Unit
) {

    suspend fun PointerInputScope.detectTaps() { // Function to detect both single and double taps
        // Because onDoubleTap is set, a single tap only fires after the double-tap timeout passes.
        detectTapGestures( // Detect a double tap
            onDoubleTap = { offset ->
                notifyTap(onTap, offset)
            },
            // Detect a single tap
            onTap = { offset ->
                togglePlayback(player, onPlayPauseToggled, offset)
            }
        )
    }

    companion object {
        // Forwards a double tap to the caller
        private fun notifyTap(onTap: (Offset) -> Unit, offset: Offset) {
            onTap(offset)
        }

        // Function to initiate or toggle playback on a single tap
        private fun togglePlayback(
            player: Player,
            onPlayPauseToggled: () -> Unit,
            offset: Offset
        ) {
            // Uses playWhenReady, so a tap while buffering pauses as well.
            player.playWhenReady = !player.playWhenReady // Toggle play/pause state
            onPlayPauseToggled() // Notify the caller that playback was toggled
        }

    }
}
