/*
 * A voucher-sheet event that holds a context, a URL and a callback taking a string.
 */
package net.fendevik.feature.prime

import android.content.Context

data class GetInvoiceFile(val context: Context, val url: String, val pdfInvoiceUri: (String) -> Unit) :
    VoucherSheetEvent()
