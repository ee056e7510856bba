/*
 * Waits two seconds, then calls prepare on the player only if it has not reached the ready state.
 */
package net.fendevik.feature.reels

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

class DelayedPlayerPrepare(private val player: ExoPlayer) {
    suspend fun prepare() {
        delay(2000)
        if (player.playbackState != Player.STATE_READY) {
            player.prepare()
        }
    }
}
