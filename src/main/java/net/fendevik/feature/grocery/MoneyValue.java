package net.fendevik.feature.grocery;

/**
 * Holds the amount as given; no rounding or currency is applied.
 */
public final class MoneyValue {
    public final double amount;

    public MoneyValue(double amount2) {
        this.amount = amount2;
    }

    public final double getAmount() {
        return this.amount;
    }
}
