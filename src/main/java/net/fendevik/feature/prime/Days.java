/*
 * Duration variant holding a whole number of days. Equality and hash depend only on count, so
 * Days(3) equals any other Days(3) but never Hours(3), because equals requires the other object to
 * be a Days.
 */
package net.fendevik.feature.prime;

public final class Days extends Duration {

    public final int count;

    public Days(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Days)) return false;
        Days o = (Days) other;
        return this.count == o.count;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public String toString() {
        return "Days(count=" + this.count + ")";
    }
}
