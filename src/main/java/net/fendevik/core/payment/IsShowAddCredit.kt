package net.fendevik.core.payment

import net.fendevik.core.payment.domain.model.Division

/**
 * A PaymentVisibilityEvent that carries only the division it refers to.
 */
data class IsShowAddCredit(val division: Division) : PaymentVisibilityEvent()
