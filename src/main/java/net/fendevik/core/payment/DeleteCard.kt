/*
 * PaymentVisibilityEvent variant naming a Division and a paymentMethodId string.
 */
package net.fendevik.core.payment

import net.fendevik.core.payment.domain.model.Division

public data class DeleteCard(
    val division: Division,
    val paymentMethodId: String,
) : PaymentVisibilityEvent()
