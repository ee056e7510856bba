/*
 * Reads items at the given index, which throws if the index is out of range, then returns null.
 */
package net.fendevik.feature.prime

class ListItemSelector(
    val contentType: ItemContentType,
    val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
