/*
 * Gift event that carries two flags: whether the sent sheet shows and whether the gift succeeded.
 * Instances are equal only when both flags match, and they hash and print from the same two
 * fields.
 */
package net.fendevik.feature.prime;

/**
 * Toggles gift-sent sheet visibility with success flag.
 */
public final class ToggleGiftSentSheetVisibility extends PrimeGiftEvent {

    public final boolean isShowing;
    public final boolean isSuccess;

    public ToggleGiftSentSheetVisibility(boolean isShowing, boolean isSuccess) {
        this.isShowing = isShowing;
        this.isSuccess = isSuccess;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToggleGiftSentSheetVisibility))
            return false;
        ToggleGiftSentSheetVisibility o = (ToggleGiftSentSheetVisibility) other;
        // Both flags must match. For example, (true, true) and (true, false) are different events
        // even though the sheet visibility is the same.
        return this.isShowing == o.isShowing
                && this.isSuccess == o.isSuccess;
    }

    @Override
    public int hashCode() {
        // Combines the two flags in order with the multiplier 31. For showing true and success
        // false this gives 1231 * 31 + 1237 = 39398.
        int result = Boolean.hashCode(this.isShowing);
        result = 31 * result + Boolean.hashCode(this.isSuccess);
        return result;
    }

    @Override
    public String toString() {
        return "ToggleGiftSentSheetVisibility(isShowing="
                + this.isShowing
                + ", isSuccess="
                + this.isSuccess
                + ")";
    }
}
