/*
 * HomeEvent holding one boolean; equals, hashCode and toString depend only on isIgnored, so two
 * instances with the same flag are equal and new PrimeRenewClicked(false) prints
 * PrimeRenewClicked(isIgnored=false).
 */
package net.fendevik.feature.home;

public final class PrimeRenewClicked implements HomeEvent {
    public final boolean isIgnored;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails instanceof and yields false.
        if (!(obj instanceof PrimeRenewClicked)) {
            return false;
        }
        return this.isIgnored == ((PrimeRenewClicked) obj).isIgnored;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isIgnored);
    }

    @Override
    public final String toString() {
        return "PrimeRenewClicked(isIgnored=" + this.isIgnored + ")";
    }

    public PrimeRenewClicked(boolean isIgnored) {
        this.isIgnored = isIgnored;
    }
}
