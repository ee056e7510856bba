package net.fendevik.feature.menu

class ListItemLookup2(private val list: List<Any>) : (Int) -> Any? {
    // Reads the item at the index; no content type is given for it.
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws here; otherwise the result is always null.
        list[index]
        return null
    }
}
