/*
 * An immutable gift event that carries a single show-or-hide flag, with equality and hashing based
 * on that flag alone, so two events with the same flag are interchangeable.
 */
package net.fendevik.feature.prime;

public final class ToggleGiftPaymentMethodsSheetVisibility extends PrimeGiftEvent {

    /**
     * The field is public and final, so it is set once in the constructor and read directly.
     */
    public final boolean isShowing;

    public ToggleGiftPaymentMethodsSheetVisibility(boolean isShowing) {
        this.isShowing = isShowing;
    }

    /**
     * Equality uses isShowing alone and requires this exact class, so same-flag toggles of other
     * classes are unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToggleGiftPaymentMethodsSheetVisibility)) return false;
        ToggleGiftPaymentMethodsSheetVisibility o = (ToggleGiftPaymentMethodsSheetVisibility) other;
        return this.isShowing == o.isShowing;
    }

    @Override
    public int hashCode() {
        // Hashes only the flag, matching equals, so equal toggles share a hash code.
        return Boolean.hashCode(this.isShowing);
    }

    @Override
    public String toString() {
        return "TogglePaymentMethodsSheetVisibility(isShowing=" + this.isShowing + ")";
    }
}
