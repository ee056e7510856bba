/*
 * Marker interface with no members; the favourite-button and view-toggle events implement it.
 */
package net.fendevik.feature.menu;

public interface FavouriteEvent {
}
