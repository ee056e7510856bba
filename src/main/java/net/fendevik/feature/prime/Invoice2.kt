/*
 * Pairs an invoice id with its invoice URL; both are required.
 */
package net.fendevik.feature.prime

class Invoice2(
    val invoiceId: String,
    val invoiceUrl: String
)
