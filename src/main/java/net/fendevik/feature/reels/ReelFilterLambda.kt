/*
 * Wraps a predicate as a suspend function that swaps each matching reel for one fixed fallback
 * reel.
 */
package net.fendevik.feature.reels

class ReelFilterLambda(
    private val predicate: (UIReel) -> Boolean,
    private val fallback: UIReel
) : suspend (UIReel) -> UIReel {
    override suspend fun invoke(item: UIReel): UIReel {
        return if (predicate(item)) fallback else item
    }
}
