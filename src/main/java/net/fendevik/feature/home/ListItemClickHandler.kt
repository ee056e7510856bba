/*
 * Acts as an index callback that reads the item at the given index and always returns null. An
 * index outside the list's range throws.
 */
package net.fendevik.feature.home

class ListItemClickHandler(
    private val nullHandler: NullOnClickHandler,
    private val items: java.util.ArrayList<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        nullHandler.javaClass
        return null
    }
}
