/*
 * Event asking to save a selected payment method, which may be null, for a division and then
 * report the resolved selection through done.
 */
package net.fendevik.core.payment

import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.payment.domain.model.Division

data class SetSelectedPaymentMethod(
    val paymentMethod: SelectedPaymentMethod?,
    val division: Division,
    val done: (SelectedPaymentMethod?) -> Unit
) : PaymentVisibilityEvent()
