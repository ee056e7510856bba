/*
 * Immutable snapshot of four boolean switches: extend, gift, voucher and recurring. Equality,
 * hashing and printing all go field by field. Two snapshots are equal only when all four flags
 * match, so the snapshot can serve as a value key.
 */
package net.fendevik.feature.prime;

public final class FlagState {

    public final boolean isPrimeExtendEnabled;
    public final boolean isPrimeGiftEnabled;
    public final boolean isPrimeVoucherEnabled;
    public final boolean primeRecurring;

    public FlagState(
            boolean isPrimeExtendEnabled,
            boolean isPrimeGiftEnabled,
            boolean isPrimeVoucherEnabled,
            boolean primeRecurring
    ) {
        this.isPrimeExtendEnabled = isPrimeExtendEnabled;
        this.isPrimeGiftEnabled = isPrimeGiftEnabled;
        this.isPrimeVoucherEnabled = isPrimeVoucherEnabled;
        this.primeRecurring = primeRecurring;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FlagState)) return false;
        FlagState o = (FlagState) other;
        // The && chain stops at the first flag that differs; the order of the checks does not
        // change the result.
        return this.isPrimeExtendEnabled == o.isPrimeExtendEnabled &&
                this.isPrimeGiftEnabled == o.isPrimeGiftEnabled &&
                this.isPrimeVoucherEnabled == o.isPrimeVoucherEnabled &&
                this.primeRecurring == o.primeRecurring;
    }

    @Override
    public int hashCode() {
        // Folds the flags in declaration order with the multiplier 31. Boolean.hashCode is 1231
        // for true and 1237 for false, so all-true gives 1231, then 39392, then 1222383, and
        // finally 37895104.
        int result = Boolean.hashCode(this.isPrimeExtendEnabled);
        result = 31 * result + Boolean.hashCode(this.isPrimeGiftEnabled);
        result = 31 * result + Boolean.hashCode(this.isPrimeVoucherEnabled);
        result = 31 * result + Boolean.hashCode(this.primeRecurring);
        return result;
    }

    @Override
    public String toString() {
        return "FlagState(isPrimeExtendEnabled=" + this.isPrimeExtendEnabled +
                ", isPrimeGiftEnabled=" + this.isPrimeGiftEnabled +
                ", isPrimeVoucherEnabled=" + this.isPrimeVoucherEnabled +
                ", primeRecurring=" + this.primeRecurring + ")";
    }
}
