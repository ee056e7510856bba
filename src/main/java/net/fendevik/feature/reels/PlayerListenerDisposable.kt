package net.fendevik.feature.reels

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player

/** What [PlayerListener]'s effect leaves: on dispose the listener leaves the player. */
class PlayerListenerDisposable(
    private val player: Player,
    private val listener: Player.Listener,
) : DisposableEffectResult {
    override fun dispose() {
        player.removeListener(listener)
    }
}
