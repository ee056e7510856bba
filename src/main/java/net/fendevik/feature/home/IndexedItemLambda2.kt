/*
 * A function from an index to a value that always returns null after reading the item at that
 * index.
 */
package net.fendevik.feature.home

class IndexedItemLambda2(
    private val viewModelState: NullResultLambda2,
    private val items: List<FilterTag>,
): (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        items[p1]
        viewModelState::class.java
        return null
    }
}
