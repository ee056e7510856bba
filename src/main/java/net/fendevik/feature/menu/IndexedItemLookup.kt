package net.fendevik.feature.menu

class IndexedItemLookup(
    private val items: List<ItemWithPrice>,
) : (Int) -> ItemWithPrice? {
    // The item is only looked up for the index check; no value is returned.
    override fun invoke(index: Int): ItemWithPrice? {
        // This throws IndexOutOfBoundsException when index is negative or not below items.size.
        items[index]
        return null
    }
}
