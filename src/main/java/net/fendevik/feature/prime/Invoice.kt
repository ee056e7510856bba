/*
 * Holds an invoice's identifier together with its URL.
 */
package net.fendevik.feature.prime

class Invoice(
    val invoiceId: String,
    val invoiceUrl: String
)
