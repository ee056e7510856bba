package net.fendevik.feature.prime

// Resolves the list item at the given index; always yields null.
class IndexedItemHandler(
    private val handler: NullFunction,
    private val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index, even though the item is discarded.
        items[index]
        return null
    }
}
