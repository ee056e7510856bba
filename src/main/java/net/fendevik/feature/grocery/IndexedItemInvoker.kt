/*
 * Adapts an (index, item) action into an index-only function; out-of-range indexes throw.
 */
package net.fendevik.feature.grocery

internal class IndexedItemInvoker<T, R>(
    private val action: (Int, T) -> R,
    private val items: List<T>,
) : (Int) -> R {
    override fun invoke(index: Int): R = action(index, items[index])
}
