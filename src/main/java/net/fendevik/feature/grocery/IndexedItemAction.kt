/*
 * Adapts a two-argument action into an index-only function by looking up items[index].
 */
package net.fendevik.feature.grocery

internal class IndexedItemAction<T, R>(
    private val action: (Int, T) -> R,
    private val items: List<T>
) : (Int) -> R {
    override fun invoke(index: Int): R {
        return action(index, items[index])
    }
}
