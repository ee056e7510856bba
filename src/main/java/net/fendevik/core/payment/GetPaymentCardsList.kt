/*
 * PaymentVisibilityEvent variant pairing a UiPaymentMethod list with a Division; data class
 * equality compares both.
 */
package net.fendevik.core.payment

import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.payment.presentation.data.UiPaymentMethod

public data class GetPaymentCardsList(
    val paymentMethodList: List<UiPaymentMethod>,
    val division: Division,
) : PaymentVisibilityEvent()
