/*
 * Immutable holder for one double price, read by PriceCollector.emit.
 */
package net.fendevik.feature.more;

public final class PriceUpdate {
    public final double price;

    public PriceUpdate(double price) {
        this.price = price;
    }
}
