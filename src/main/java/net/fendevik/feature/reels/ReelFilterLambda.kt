package net.fendevik.feature.reels

/**
 * Replaces each item that matches the predicate with fallback. Other items pass through unchanged.
 */
class ReelFilterLambda(
    private val predicate: (UiReel) -> Boolean,
    private val fallback: UiReel
) : suspend (UiReel) -> UiReel {
    override suspend fun invoke(item: UiReel): UiReel {
        return if (predicate(item)) fallback else item
    }
}
