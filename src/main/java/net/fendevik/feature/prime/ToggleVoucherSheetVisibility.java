/*
 * Voucher-sheet event that carries an explicit isShowing value. Equality, hash and string form
 * depend only on that flag.
 */
package net.fendevik.feature.prime;

/**
 * Toggles visibility of the voucher bottom sheet.
 */
public final class ToggleVoucherSheetVisibility extends VoucherSheetEvent {

    public final boolean isShowing;

    public ToggleVoucherSheetVisibility(boolean isShowing) {
        this.isShowing = isShowing;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Only another voucher toggle can be equal, so cancel-sheet toggles with the same flag
        // never match.
        if (!(other instanceof ToggleVoucherSheetVisibility)) return false;
        ToggleVoucherSheetVisibility o = (ToggleVoucherSheetVisibility) other;
        return this.isShowing == o.isShowing;
    }

    @Override
    public int hashCode() {
        // Returns 1231 for true and 1237 for false, consistent with equals comparing only this
        // flag.
        return Boolean.hashCode(this.isShowing);
    }

    @Override
    public String toString() {
        return "ToggleVoucherSheetVisibility(isShowing=" + this.isShowing + ")";
    }
}
