/*
 * An immutable grocery event carrying the restaurant whose favourite button was tapped. Two events
 * are equal exactly when their restaurant ids match, and the hash comes from the id alone, so
 * equal events always hash alike.
 */
package net.fendevik.feature.grocery;

public final class FavouriteButtonClicked implements GroceryEvent {
    public final int restaurantId;

    public FavouriteButtonClicked(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FavouriteButtonClicked)) {
            return false;
        }
        FavouriteButtonClicked favouriteButtonClicked = (FavouriteButtonClicked) other;
        return this.restaurantId == favouriteButtonClicked.restaurantId;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so restaurant id 42 hashes to 42.
        return Integer.hashCode(this.restaurantId);
    }

    @Override
    public final String toString() {
        return "FavouriteButtonClicked(restaurantId=" + this.restaurantId + ")";
    }
}
