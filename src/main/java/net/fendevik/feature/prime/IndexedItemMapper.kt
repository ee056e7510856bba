/*
 * Turns an index into transform(index, items[index]); the index must be within items.
 */
package net.fendevik.feature.prime

class IndexedItemMapper<T, R>(private val transform: (index: Int, item: T) -> R, private val items: List<T>) : (Int) -> R {
    override fun invoke(itemIndex: Int) = transform(itemIndex, items[itemIndex])
}
