/*
 * An abstract base class with no members, extended by IsAddCardToastShown and
 * ToggleDeleteDialogVisibility.
 */
package net.fendevik.core.payment;

public abstract class PaymentVisibilityEvent {
}
