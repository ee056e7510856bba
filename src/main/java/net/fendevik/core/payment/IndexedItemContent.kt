package net.fendevik.core.payment

import net.fendevik.core.payment.presentation.data.UiPaymentMethod

/**
 * Maps a list index to the value computed from the index and the payment method at it.
 */
private class IndexedItemContent(
    val content: (index: Int, item: UiPaymentMethod) -> Any?,
    val items: List<UiPaymentMethod>
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException for an index outside items. Content is recomputed on every
     * call.
     */
    override fun invoke(index: Int): Any? = content(index, items[index])
}
