package net.fendevik.feature.grocery

// Calls the indexed function with the element of the list at the given index
class IndexedInvoker<T, R>(
    private val function: (Int, T) -> R,
    private val list: List<T>
) : (Int) -> R {

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until list.size.
     */
    override fun invoke(index: Int): R = function(index, list[index])
}
