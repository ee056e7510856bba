/*
 * Wraps a UIReel in a ReelsBase subtype; equality compares the wrapped reel.
 */
package net.fendevik.feature.reels

data class LikeClicked(
    val reel: UIReel
) : ReelsBase()
