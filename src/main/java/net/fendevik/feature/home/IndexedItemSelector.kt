/*
 * Passes the item at a given index to the click handler and returns its result.
 */
package net.fendevik.feature.home

class IndexedItemSelector(
    private val items: List<Any?>,
    private val onItemClick: (Any?) -> Any?,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return onItemClick(items[index])
    }
}
