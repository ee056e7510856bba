/*
 * Looks up the item at an index and passes it to NoOpLambda, always yielding null.
 */
package net.fendevik.feature.home

class ItemLookupLambda(
    private val noOpLambda: NoOpLambda,
    private val items: List<Any?>
) : (Int) -> (Nothing?) {

    override fun invoke(index: Int): Nothing? {
        val item = items[index]

        return noOpLambda(item)
    }
}
