package net.fendevik.feature.prime

class ListGetLambda(
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    // Looks the element up but yields no value for it
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an out-of-range index.
        items.get(index)
        return null
    }
}
