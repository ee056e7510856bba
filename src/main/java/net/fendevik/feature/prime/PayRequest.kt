package net.fendevik.feature.prime

import net.fendevik.core.payment.domain.model.Division

/**
 * A command to process a payment for a specific division and total amount.
 *
 * @property division The division associated with the payment.
 * @property totalAmount The total amount to be paid.
 */
data class PayRequest(
    val division: Division,
    val reference : String,
    val totalAmount: Double
) : PrimeGiftEvent()
