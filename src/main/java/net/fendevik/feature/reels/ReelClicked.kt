/*
 * A ReelsBase subtype holding one UIReel; data class equality follows that reel.
 */
package net.fendevik.feature.reels

data class ReelClicked(
    val reel: UIReel,
) : ReelsBase()
