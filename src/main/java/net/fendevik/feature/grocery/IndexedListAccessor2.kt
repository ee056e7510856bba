package net.fendevik.feature.grocery

class IndexedListAccessor2(val items: List<*>) : (Int) -> Any? {
    // Reads the item at the index; no content type is given for it.
    public override operator fun invoke(i: Int): Any? {
        // Throws IndexOutOfBoundsException when i is outside 0 until items.size.
        items.get(i)
        return null
    }
}
