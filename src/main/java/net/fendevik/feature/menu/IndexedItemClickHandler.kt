/*
 * Turns an index into an (index, item) call by looking up the item in items.
 */
package net.fendevik.feature.menu

class IndexedItemClickHandler<T>(
    private val onItemClick: (Int, T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = onItemClick(index, items[index])
}
