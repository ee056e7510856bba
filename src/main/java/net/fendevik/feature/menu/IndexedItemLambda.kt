/*
 * Adapts an (index, item) block to take only an index.
 */
package net.fendevik.feature.menu

class IndexedItemLambda(
    private val block: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = block(index, items[index])
}
