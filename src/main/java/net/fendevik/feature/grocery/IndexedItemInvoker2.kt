/*
 * Function object that fetches the item at an index and passes both to the wrapped action.
 */
package net.fendevik.feature.grocery

class IndexedItemInvoker2<Item, Result>(
    private val indexedAction: (Int, Item) -> Result,
    private val items: List<Item>,
) : (Int) -> Result {
    override fun invoke(index: Int): Result {
        val item = items[index]
        return indexedAction(index, item)
    }
}
