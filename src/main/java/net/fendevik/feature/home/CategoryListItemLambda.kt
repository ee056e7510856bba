package net.fendevik.feature.home

import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory

// Maps a list index to the content type of the item at that index.
internal class CategoryListItemLambda(
    private val contentType: (UiCategory) -> Any?,
    private val categories: List<UiCategory>,
) : Function1<Int, Any?> {

    /**
     * The index must lie within categories, or this throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return contentType(categories[index])
    }
}
