/*
 * Favourite event that carries a restaurant id. Equality, hash and text form depend on the id
 * alone, so two clicks for the same restaurant compare equal and hash alike.
 */
package net.fendevik.feature.menu;

public final class FavouriteButtonClicked implements FavouriteEvent {

    public final int restaurantId;

    public FavouriteButtonClicked(int i) {
        this.restaurantId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof FavouriteButtonClicked) && this.restaurantId == ((FavouriteButtonClicked) obj).restaurantId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.restaurantId);
    }

    @Override
    public final String toString() {
        return "FavouriteButtonClicked(restaurantId=" + this.restaurantId + ")";
    }
}
