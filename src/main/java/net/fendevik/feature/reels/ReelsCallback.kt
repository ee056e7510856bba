package net.fendevik.feature.reels

/** The player parts a reels view model builds its player from ([PlaybackComponents]). */
interface ReelsCallback {
    fun release()
}
