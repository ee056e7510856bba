/*
 * Immutable value saying whether the gift-sent sheet is shown and whether the send succeeded.
 * Equality, hashing and toString all use both flags, so two states with the same flags are
 * interchangeable.
 */
package net.fendevik.feature.prime;

/**
 * State for gift sent result bottom sheet display.
 */
public final class GiftSentSheetState {
    public final boolean showGiftSentSheet;
    public final boolean isSuccess;

    public GiftSentSheetState(boolean showGiftSentSheet, boolean isSuccess) {
        this.showGiftSentSheet = showGiftSentSheet;
        this.isSuccess = isSuccess;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GiftSentSheetState)) return false;
        GiftSentSheetState state = (GiftSentSheetState) o;
        return showGiftSentSheet == state.showGiftSentSheet && isSuccess == state.isSuccess;
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(showGiftSentSheet);
        // Combines the two flags as 31 * hash(show) + hash(success). For show = true and success =
        // false this is 31 * 1231 + 1237 = 39398.
        return 31 * result + Boolean.hashCode(isSuccess);
    }

    @Override
    public String toString() {
        return "GiftSentSheetState(showGiftSentSheet=" + showGiftSentSheet + ", isSuccess=" + isSuccess + ")";
    }
}
