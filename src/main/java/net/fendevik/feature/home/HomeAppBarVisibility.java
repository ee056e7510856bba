/*
 * Home event that carries whether the app bar should be shown, with value equality on that flag.
 */
package net.fendevik.feature.home;

public final class HomeAppBarVisibility implements HomeEvent {
    public final boolean isVisible;

    public HomeAppBarVisibility(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeAppBarVisibility)) {
            return false;
        }
        // Two events are equal exactly when their flags match, and hashCode follows the same flag.
        return this.isVisible == ((HomeAppBarVisibility) other).isVisible;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isVisible);
    }

    @Override
    public final String toString() {
        return "HomeAppBarVisibility(isVisible=" + this.isVisible + ")";
    }
}
