package net.fendevik.feature.menu

internal class ListItemLambda(
    private val nullLambda: NullResultLambda2,
    private val items: List<*>
) : Function1<Int, Any?> {

    // Content type of the item at the given index.
    override fun invoke(index: Int): Any? = nullLambda.invoke(items[index])
}
