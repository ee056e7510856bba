/*
 * An immutable wrapper around one double amount, with no currency or rounding applied.
 */
package net.fendevik.feature.grocery;

public final class MoneyValue {
    public final double amount;

    public MoneyValue(double amount) {
        this.amount = amount;
    }

    public final double getAmount() {
        return this.amount;
    }
}
