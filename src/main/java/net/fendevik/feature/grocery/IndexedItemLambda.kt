/*
 * Adapts an index-and-item function into an index-only one, looking the item up in items.
 */
package net.fendevik.feature.grocery

class IndexedItemLambda<T>(
    private val function: (Int, T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return function(index, items[index])
    }
}
