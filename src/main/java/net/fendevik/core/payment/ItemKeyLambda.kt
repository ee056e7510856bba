package net.fendevik.core.payment

import net.fendevik.core.payment.presentation.data.UiPaymentMethod

/**
 * Reads the item at the index and yields no value for it.
 */
private class ItemKeyLambda(private val items: List<UiPaymentMethod>) : (Int) -> Any? {
    /**
     * An out-of-range index throws on the read; every valid index yields null.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
