package net.fendevik.feature.reels

/**
 * What the reels screen tells its view model: the reel events (like, share, click, action,
 * disposed) and the screen-wide requests below.
 */
sealed class ReelsBase

/** Clears the error and prepares the player again. */
data object InitRequest : ReelsBase()

/** The share sheet was shown; the link is dropped. */
data object ReelOverlayHidden : ReelsBase()

/** A retry was asked; the error is dropped. */
data object ReelOverlayShown : ReelsBase()
