package net.fendevik.feature.grocery

// Touches the item at the given index and reports no specific content type for it.
class IndexedListAccessor(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here before null is returned.
        items[index]
        return null
    }
}
