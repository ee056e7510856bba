package net.fendevik.feature.menu

class ListItemLookup(
    private val items: List<UiMenuListItem>
) : Function1<Int, Any?> {
    // Every item shares the null content type; the lookup only checks the index
    override fun invoke(index: Int): Any? {
        // The item is read only so that an out-of-range index throws.
        items[index]
        return null
    }
}
