/*
 * VoucherSheetEvent that carries the requested shown or hidden state of the extend-subscription
 * sheet. Equality, hashing and text all depend on that one flag, so two events with the same flag
 * are equal.
 */
package net.fendevik.feature.prime;

/**
 * Toggle extend subscription sheet visibility.
 */
public final class ToggleExtendSubscriptionSheetVisibility extends VoucherSheetEvent {
    public final boolean isShowing;

    public ToggleExtendSubscriptionSheetVisibility(boolean isShowing) {
        this.isShowing = isShowing;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToggleExtendSubscriptionSheetVisibility)) return false;
        ToggleExtendSubscriptionSheetVisibility that = (ToggleExtendSubscriptionSheetVisibility) other;
        return isShowing == that.isShowing;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(isShowing);
    }

    @Override
    public String toString() {
        return "ToggleExtendSubscriptionSheetVisibility(isShowing=" + isShowing + ")";
    }
}
