/*
 * Maps an index to the transformed list element; an out-of-range index throws from List.get.
 */
package net.fendevik.feature.home

internal class IndexedItemLambda(
    private val items: List<Any?>,
    private val transform: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return transform(items.get(index))
    }
}
