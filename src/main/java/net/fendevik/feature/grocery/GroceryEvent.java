/*
 * Marker type for grocery events; FavouriteButtonClicked implements it.
 */
package net.fendevik.feature.grocery;

public interface GroceryEvent {
}
