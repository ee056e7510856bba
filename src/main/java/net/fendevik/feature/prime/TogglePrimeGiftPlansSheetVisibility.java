/*
 * VoucherSheetEvent that asks for the prime gift plans sheet to be shown or hidden. Equality,
 * hashing and text depend only on isShowing, so matching flags give equal events.
 */
package net.fendevik.feature.prime;

/**
 * Toggle prime gift plans sheet visibility.
 */
public final class TogglePrimeGiftPlansSheetVisibility extends VoucherSheetEvent {
    public final boolean isShowing;

    public TogglePrimeGiftPlansSheetVisibility(boolean isShowing) {
        this.isShowing = isShowing;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TogglePrimeGiftPlansSheetVisibility)) return false;
        TogglePrimeGiftPlansSheetVisibility that = (TogglePrimeGiftPlansSheetVisibility) other;
        return isShowing == that.isShowing;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(isShowing);
    }

    @Override
    public String toString() {
        return "TogglePrimeGiftPlansSheetVisibility(isShowing=" + isShowing + ")";
    }
}
