/*
 * Serializable invoice response whose two nullable fields decode as null when their keys are
 * absent.
 */
package net.fendevik.feature.prime.data.remote.dto.primegift.invoice.response

import kotlinx.serialization.Serializable

@Serializable
class GetPrimeGiftInvoiceResponseDto(
    val invoiceId: String? = null,
    val invoiceUrl: String? = null
)
