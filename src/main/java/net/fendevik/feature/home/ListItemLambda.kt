package net.fendevik.feature.home

import kotlin.jvm.internal.Lambda

/**
 * Resolves the content type of the list item at a given index; always null.
 */
class ListItemLambda(
    val contentType: DefaultContentType,
    val items: List<*>
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup is kept so an out-of-range index still throws.
        items[index]
        return null
    }
}
