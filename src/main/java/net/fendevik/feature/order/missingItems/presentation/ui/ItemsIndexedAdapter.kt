/*
 * Turns an index-and-item callback into an index-only one by looking up each index in the captured
 * list.
 */
package net.fendevik.feature.order.missingItems.presentation.ui

internal class ItemsIndexedAdapter<T>(
    private val action: (Int, T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    /**
     * An index outside the list throws.
     */
    override fun invoke(index: Int): Any? = action(index, items[index])
}
