/*
 * Turns a list and an index-aware transform into a function of position.
 */
package net.fendevik.feature.menu

internal class IndexedValueMapper<T, R>(
    private val transform: (Int, T) -> R,
    private val items: List<T>,
) : (Int) -> R {
    override fun invoke(position: Int) = transform(position, items[position])
}
