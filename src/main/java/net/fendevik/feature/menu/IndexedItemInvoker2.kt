/*
 * Binds an index to its item and passes both to action, returning its string.
 */
package net.fendevik.feature.menu

class IndexedItemInvoker2(
    private val action: (Int, ItemWithPrice) -> String,
    private val items: List<ItemWithPrice>,
) : (Int) -> String {
    override fun invoke(index: Int): String =
        action(index, items[index])
}
