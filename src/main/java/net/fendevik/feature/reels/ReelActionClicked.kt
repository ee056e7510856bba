/*
 * Carries one UIReel as a ReelsBase subtype, compared by value through that reel.
 */
package net.fendevik.feature.reels

data class ReelActionClicked(
    val reel: UIReel
) : ReelsBase()
