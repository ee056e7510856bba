package net.fendevik.feature.menu

/**
 * Content type of an indexed coupon entry; always null.
 */
private class ListIndexLambda(private val items: List<UICoupon>) : (Int) -> Any? {

    /**
     * An index outside items throws before null is returned.
     */
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }

}
