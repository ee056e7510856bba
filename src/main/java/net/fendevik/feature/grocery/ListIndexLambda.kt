/*
 * Indexes items, so an out-of-range index throws, then always returns null.
 */
package net.fendevik.feature.grocery

internal class ListIndexLambda(
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(
        index: Int,
    ): Any? {
        items[index]
        return null
    }
}
