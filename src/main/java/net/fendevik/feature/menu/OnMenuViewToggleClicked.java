/*
 * Favourite event that carries whether list view was chosen. Equality, hash and text form use only
 * that flag, so there are at most two distinct values by equality.
 */
package net.fendevik.feature.menu;

public final class OnMenuViewToggleClicked implements FavouriteEvent {

    public final boolean isListView;

    public OnMenuViewToggleClicked(boolean isListView) {
        this.isListView = isListView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OnMenuViewToggleClicked) && this.isListView == ((OnMenuViewToggleClicked) obj).isListView;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isListView);
    }

    @Override
    public final String toString() {
        return "OnMenuViewToggleClicked(isListView=" + this.isListView + ")";
    }
}
