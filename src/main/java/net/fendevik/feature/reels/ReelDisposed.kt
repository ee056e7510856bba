/*
 * Pairs a single UIReel with the ReelsBase type; two instances are equal when their reels are
 * equal.
 */
package net.fendevik.feature.reels

data class ReelDisposed(
    val reel: UIReel
) : ReelsBase()
