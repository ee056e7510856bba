/*
 * Turns an untyped index into an (index, item) call on the given list.
 */
package net.fendevik.feature.menu

class IndexedItemInvoker<T : Any?, R : Any?>(
    private val action: (index: Int, item: T) -> R,
    private val items: List<T>
) : (Any?) -> R {
    /**
     * Arguments that are not Int fail the cast, and indices outside the list throw.
     */
    override fun invoke(index: Any?): R = (index as Int).let { action(it, items[it]) }
}
