/*
 * Reads the item at index, throwing when out of range, then always returns null.
 */
package net.fendevik.feature.grocery

internal class IndexedItemLookup(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
