/*
 * VoucherSheetEvent that carries whether the payment methods sheet should be shown. Equality,
 * hashing and text depend only on isShowing, so two events with the same flag are equal.
 */
package net.fendevik.feature.prime;

/**
 * Toggle payment methods sheet visibility.
 */
public final class TogglePaymentMethodsSheetVisibility extends VoucherSheetEvent {
    public final boolean isShowing;

    public TogglePaymentMethodsSheetVisibility(boolean isShowing) {
        this.isShowing = isShowing;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TogglePaymentMethodsSheetVisibility)) return false;
        TogglePaymentMethodsSheetVisibility that = (TogglePaymentMethodsSheetVisibility) other;
        return isShowing == that.isShowing;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: true hashes to 1231 and false to 1237.
        return Boolean.hashCode(isShowing);
    }

    @Override
    public String toString() {
        return "TogglePaymentMethodsSheetVisibility(isShowing=" + isShowing + ")";
    }
}
