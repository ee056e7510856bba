package net.fendevik.feature.order.missingItems.presentation.ui

/**
 * Content type of the third-party item at the given index; the list uses no content types.
 */
class ThirdPartyItemContentType<T>(private val list: List<T>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // Reading the element makes an out-of-range index throw; the null result gives every row
        // the same content type.
        list[index]
        return null
    }
}
