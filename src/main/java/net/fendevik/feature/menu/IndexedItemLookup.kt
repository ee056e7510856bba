package net.fendevik.feature.menu

class IndexedItemLookup(
    private val items: List<ItemWithPrice>,
) : (Int) -> ItemWithPrice? {
    // The item is only looked up for the index check; no value is returned.
    override fun invoke(p1: Int): ItemWithPrice? {
        // This throws IndexOutOfBoundsException when p1 is negative or not below items.size.
        items[p1]
        return null
    }
}
