/*
 * PaymentVisibilityEvent variant carrying only a Division; data class equality compares it.
 */
package net.fendevik.core.payment

import net.fendevik.core.payment.domain.model.Division

public data class AddCard(val division: Division) : PaymentVisibilityEvent()
