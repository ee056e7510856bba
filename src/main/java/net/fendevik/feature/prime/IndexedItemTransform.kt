/*
 * Turns a list and a per-item transform into a function from an index to that item's transformed
 * result.
 */
package net.fendevik.feature.prime

private class IndexedItemTransform<T, R>(
    private val items: List<T>,
    private val transform: (T) -> R,
) : Function1<Int, R> {
    override operator fun invoke(index: Int): R = transform(items[index])
}
