package net.fendevik.feature.menu

class IndexedItemAction(
    private val action: (Int, MenuItem3) -> Any?,
    private val items: List<MenuItem3>
) : Function1<Int, Any?> {
    /**
     * The index is not bounds-checked here, so an index outside items throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return action(index, items[index])
    }
}
