/*
 * VoucherSheetEvent that carries whether the prime plan list sheet should be shown. Equality,
 * hashing and text use only the isShowing flag, so events with the same flag are equal.
 */
package net.fendevik.feature.prime;

/**
 * Toggle prime plan list sheet visibility.
 */
public final class TogglePrimePlanListSheetVisibility extends VoucherSheetEvent {
    public final boolean isShowing;

    public TogglePrimePlanListSheetVisibility(boolean isShowing) {
        this.isShowing = isShowing;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TogglePrimePlanListSheetVisibility)) return false;
        TogglePrimePlanListSheetVisibility that = (TogglePrimePlanListSheetVisibility) other;
        return isShowing == that.isShowing;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the hash is 1231 when showing and 1237 when hidden.
        return Boolean.hashCode(isShowing);
    }

    @Override
    public String toString() {
        return "TogglePrimePlanListSheetVisibility(isShowing=" + isShowing + ")";
    }
}
