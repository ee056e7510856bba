package net.fendevik.feature.menu

internal class ListItemGetter(
    private val items: List<*>
) : Function1<Int, Any?> {

    // Reads the item at the given index; the value itself is not returned
    override fun invoke(index: Int): Any? {
        // Out-of-range indexes throw IndexOutOfBoundsException. Otherwise the call always yields
        // null.
        items[index]
        return null
    }
}
