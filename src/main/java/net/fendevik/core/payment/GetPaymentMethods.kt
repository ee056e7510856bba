/*
 * A PaymentVisibilityEvent carrying a division, an optional restaurant id and a prepaid-order
 * flag.
 */
package net.fendevik.core.payment

import net.fendevik.core.payment.domain.model.Division

data class GetPaymentMethods(
    val division: Division,
    val restaurantId: Int?,
    val isPrePaidOrder: Boolean
) : PaymentVisibilityEvent()
