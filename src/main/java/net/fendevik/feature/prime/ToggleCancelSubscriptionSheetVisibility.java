/*
 * Event that carries an explicit isShowing value for the cancel-subscription sheet; it does not
 * flip the current state. Two instances with the same flag are equal and interchangeable.
 */
package net.fendevik.feature.prime;

/**
 * Toggles visibility of cancel‑subscription bottom sheet.
 */
public final class ToggleCancelSubscriptionSheetVisibility extends SubscriptionSheetEvent {

    public final boolean isShowing;

    public ToggleCancelSubscriptionSheetVisibility(boolean isShowing) {
        this.isShowing = isShowing;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Only another instance of this exact event type can be equal, so voucher or gift toggles
        // with the same flag never match.
        if (!(other instanceof ToggleCancelSubscriptionSheetVisibility)) return false;
        ToggleCancelSubscriptionSheetVisibility o = (ToggleCancelSubscriptionSheetVisibility) other;
        return this.isShowing == o.isShowing;
    }

    @Override
    public int hashCode() {
        // Returns 1231 for true and 1237 for false, which stays consistent with equals comparing
        // only this flag.
        return Boolean.hashCode(this.isShowing);
    }

    @Override
    public String toString() {
        return "ToggleCancelSubscriptionSheetVisibility(isShowing=" + this.isShowing + ")";
    }
}
