package net.fendevik.feature.prime

// Passes the list item at the given index to the wrapped function.
class IndexedListMapper(
    private val items: List<*>,
    private val transform: (Any?) -> Any?,
) : Function1<Int, Any?> {
    /**
     * Throws IndexOutOfBoundsException for an index outside the list, and transform is then never
     * called.
     */
    override fun invoke(index: Int): Any? = transform(items[index])
}
