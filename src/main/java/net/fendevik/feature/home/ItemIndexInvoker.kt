package net.fendevik.feature.home

/**
 * Looks up the item at a given index and passes it to [onClick], returning its result.
 */
class ItemIndexInvoker<Item, Result>(val items: List<Item>, val onClick: (Item) -> Result) :
    (Int) -> Result {
    /**
     * An index outside items throws IndexOutOfBoundsException before onClick runs.
     */
    override fun invoke(index: Int): Result = onClick(items[index])
}
