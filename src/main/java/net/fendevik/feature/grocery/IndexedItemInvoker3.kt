/*
 * Calls action with an index and the item there; bad indexes throw.
 */
package net.fendevik.feature.grocery

class IndexedItemInvoker3(
    private val action: (Int, Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return action(index, items[index])
    }
}
