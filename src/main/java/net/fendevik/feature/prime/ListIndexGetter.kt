package net.fendevik.feature.prime

// Content type lookup: every item gets a null content type.
internal class ListIndexGetter(private val items: List<PrimeItem>) : (Int) -> Any? {
    /**
     * An out-of-range index still throws before null is returned.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
