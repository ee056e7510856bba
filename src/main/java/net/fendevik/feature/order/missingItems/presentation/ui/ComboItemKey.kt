package net.fendevik.feature.order.missingItems.presentation.ui

/**
 * Key of the combo item at the given index.
 */
class ComboItemKey<T>(
    private val itemContent: (Int, T) -> Any,
    private val list: List<T>,
) : (Int) -> Any {

    /**
     * Passes the index and its element; an out-of-range index throws before itemContent runs.
     */
    override fun invoke(index: Int): Any {
        return itemContent(index, list[index])
    }
}
