/*
 * Attaches a Player.Listener for as long as the composable stays in composition and reports the
 * first rendered frame and the pause state to callbacks. Passing a different player disposes the
 * old effect and attaches a new listener to the new player.
 */
package net.fendevik.feature.reels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.common.Player

@Composable
fun PlayerListener(
    player: Player,
    onRenderedFirstFrame: () -> Unit,
    isReelPaused: (Boolean) -> Unit,
) {
    DisposableEffect(player) {
        observePlayer(player, onRenderedFirstFrame, isReelPaused, this)
    }
}

private fun observePlayer(
    player: Player,
    onRenderedFirstFrame: () -> Unit,
    isReelPaused: (Boolean) -> Unit,
    disposableEffectScope: DisposableEffectScope,
): DisposableEffectResult {
    val listener =
        object : Player.Listener {
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                onRenderedFirstFrame.invoke()
            }

            override fun onPlayWhenReadyChanged(
                playWhenReady: Boolean,
                reason: Int,
            ) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                // Paused means playWhenReady is false; for example, a pause() call reports true
                // and play() reports false, and each is reported only when the value changes.
                isReelPaused.invoke(!playWhenReady)
            }
        }

    player.addListener(listener)

    // Removes the listener again when the effect leaves the composition
    return PlayerListenerDisposable(player, listener)
}
