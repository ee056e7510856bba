/*
 * Turns a two-argument item action into an index-only function by looking up the item at that
 * index.
 */
package net.fendevik.feature.menu

class IndexedItemAction(
    private val action: (Int, UiMenuListItem) -> Any?,
    private val items: List<UiMenuListItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return action(index, items[index])
    }
}
