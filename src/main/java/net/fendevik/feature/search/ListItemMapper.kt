package net.fendevik.feature.search

// Maps a list index to the value the mapper gives for the item at that index.
internal class ListItemMapper(
    private val nullMapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        return nullMapper(items[index])
    }
}
