/*
 * An event that carries whether the delete dialog should be shown. SelectPaymentMethodAction sends
 * it with true, while the close button and the side menu button send it with false. Instances are
 * compared by value, so equal flags mean equal events.
 */
package net.fendevik.core.payment;

public final class ToggleDeleteDialogVisibility extends PaymentVisibilityEvent {
    public final boolean isShowing;

    public ToggleDeleteDialogVisibility(boolean isShowing) {
        this.isShowing = isShowing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToggleDeleteDialogVisibility)) {
            return false;
        }
        ToggleDeleteDialogVisibility that = (ToggleDeleteDialogVisibility) other;
        return isShowing == that.isShowing;
    }

    @Override
    public final int hashCode() {
        // Matches equals: events with the same flag always produce the same hash.
        return Boolean.hashCode(isShowing);
    }

    @Override
    public final String toString() {
        return "ToggleDeleteDialogVisibility(isShowing=" + isShowing + ")";
    }
}
