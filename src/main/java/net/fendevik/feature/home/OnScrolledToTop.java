/*
 * HomeEvent holding one boolean; equals, hashCode and toString use only isAtTop, so new
 * OnScrolledToTop(true) equals another new OnScrolledToTop(true).
 */
package net.fendevik.feature.home;

public final class OnScrolledToTop implements HomeEvent {
    public final boolean isAtTop;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof OnScrolledToTop)) {
            return false;
        }
        return this.isAtTop == ((OnScrolledToTop) obj).isAtTop;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isAtTop);
    }

    @Override
    public final String toString() {
        return "OnScrolledToTop(isAtTop=" + this.isAtTop + ")";
    }

    public OnScrolledToTop(boolean isAtTop) {
        this.isAtTop = isAtTop;
    }
}
