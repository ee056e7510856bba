/*
 * Holds a UIReel as a ReelsBase subtype; equality and hashCode come from that reel.
 */
package net.fendevik.feature.reels

data class ShareClicked(
    val reel: UIReel
) : ReelsBase()
