/*
 * Event carrying the id of the payment method marked for deletion.
 */
package net.fendevik.core.payment

data class SetPaymentMethodToBeDeletedID(val id: String) : PaymentVisibilityEvent()
