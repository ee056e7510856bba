package net.fendevik.feature.grocery

class ListIndexAccessor(private val list: List<Any>) : (Int) -> Any? {
    /**
     * An index outside 0 until size throws; otherwise the result is always null.
     */
    override fun invoke(index: Int): Any? {
        // The element is only read; no value is produced for it
        list[index]
        return null
    }
}
