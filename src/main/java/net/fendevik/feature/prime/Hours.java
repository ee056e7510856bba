/*
 * Duration variant holding a whole number of hours. Equality and hash depend only on count, so
 * Hours(2) equals any other Hours(2) but never Days(2), because equals requires the other object
 * to be an Hours.
 */
package net.fendevik.feature.prime;

public final class Hours extends Duration {

    public final int count;

    public Hours(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Hours)) return false;
        Hours o = (Hours) other;
        return this.count == o.count;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public String toString() {
        return "Hours(count=" + this.count + ")";
    }
}
