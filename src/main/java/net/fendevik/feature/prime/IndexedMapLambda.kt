/*
 * Calls transform with an index and the element at that index. An out-of-range index throws before
 * transform runs.
 */
package net.fendevik.feature.prime

class IndexedMapLambda(
    private val transform: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = transform.invoke(index, items[index])
}
