package net.fendevik.feature.grocery

class ItemIndexLambda(val items: List<UIGroceryItem>) : Function1<Int, Any?> {

    /**
     * Every item gets the same null content type.
     */
    override fun invoke(index: Int): Any? {
        // The item is looked up for the index, but no content type is given
        items[index]
        return null
    }
}
