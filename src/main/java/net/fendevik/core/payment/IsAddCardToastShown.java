/*
 * An event carrying a single flag and compared by value. Two instances are equal exactly when
 * their flags match, and the hash and text form are derived from that same flag, so equal events
 * always hash alike.
 */
package net.fendevik.core.payment;

public final class IsAddCardToastShown extends PaymentVisibilityEvent {
    public final boolean isShown;

    public IsAddCardToastShown(boolean isShown) {
        this.isShown = isShown;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also returns false for null, so no separate null check is needed.
        if (!(other instanceof IsAddCardToastShown)) {
            return false;
        }
        IsAddCardToastShown that = (IsAddCardToastShown) other;
        return isShown == that.isShown;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isShown);
    }

    @Override
    public final String toString() {
        return "IsAddCardToastShown(isShown=" + isShown + ")";
    }
}
