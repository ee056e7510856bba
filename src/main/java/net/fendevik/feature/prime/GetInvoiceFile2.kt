package net.fendevik.feature.prime

import android.content.Context

data class GetInvoiceFile2(
    val context: Context,
    val url: String,
) : PrimeGiftEvent() {

    /**
     * Prints as GetInvoiceFile, without the trailing 2 of the class name, with context and url.
     */
    override fun toString(): String = "GetInvoiceFile(context=$context, url=$url)"
}
