package net.fendevik.feature.order.missingItems.presentation.ui

/**
 * Key of the third-party item at the given index.
 */
class ThirdPartyItemKey<T>(
    private val key: (Int, T) -> Any,
    private val list: List<T>,
) : (Int) -> Any {

    /**
     * Passes the index and its element; an out-of-range index throws before key runs.
     */
    override fun invoke(index: Int): Any {
        return key(index, list[index])
    }
}
