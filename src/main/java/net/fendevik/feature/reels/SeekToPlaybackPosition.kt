package net.fendevik.feature.reels

import androidx.media3.common.Player

class SeekToPlaybackPosition(
    private val player: Player,
    private val mediaItemIndex: Int,
    private val reel: UIReel
) {
    fun seek() { // Updates the player position using mediaItemIndex and playbackPositionMillis
        // Reads the reel's position when called, so updates after construction are used.
        player.seekTo(mediaItemIndex, reel.playbackPositionMillis)
    }
}
