package net.fendevik.feature.menu

internal class VariantIndexLambda(private val parent: NullResultLambda2, private val items: List<Any>) :
    (Int) -> Any? {

    // The items carry no content type, so every index maps to null.
    override fun invoke(index: Int): Any? {
        // Still indexes the list, so an out-of-range index throws.
        items[index]
        return null
    }
}
