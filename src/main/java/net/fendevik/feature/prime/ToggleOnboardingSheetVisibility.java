/*
 * VoucherSheetEvent that asks for the onboarding sheet to be shown or hidden. Equality, hashing
 * and text use only the isShowing flag, so equal flags mean equal events.
 */
package net.fendevik.feature.prime;

/**
 * Toggle onboarding sheet visibility.
 */
public final class ToggleOnboardingSheetVisibility extends VoucherSheetEvent {
    public final boolean isShowing;

    public ToggleOnboardingSheetVisibility(boolean isShowing) {
        this.isShowing = isShowing;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToggleOnboardingSheetVisibility)) return false;
        ToggleOnboardingSheetVisibility that = (ToggleOnboardingSheetVisibility) other;
        return isShowing == that.isShowing;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the hash is 1231 when showing and 1237 when hidden.
        return Boolean.hashCode(isShowing);
    }

    @Override
    public String toString() {
        return "ToggleOnboardingSheetVisibility(isShowing=" + isShowing + ")";
    }
}
