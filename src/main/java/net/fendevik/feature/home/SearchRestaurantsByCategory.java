/*
 * Home command that asks for restaurants in one category, identified by an int id, with value
 * equality.
 */
package net.fendevik.feature.home;

public final class SearchRestaurantsByCategory implements HomeCommand {
    public final int categoryId;

    public SearchRestaurantsByCategory(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchRestaurantsByCategory)) {
            return false;
        }
        // Equality and hashCode both depend only on categoryId, so commands with the same id are
        // interchangeable.
        return this.categoryId == ((SearchRestaurantsByCategory) other).categoryId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.categoryId);
    }

    @Override
    public final String toString() {
        return "SearchRestaurantsByCategory(categoryId=" + this.categoryId + ")";
    }
}
