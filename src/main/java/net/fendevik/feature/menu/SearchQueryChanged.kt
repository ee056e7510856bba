/*
 * A FavouriteEvent that carries the search text; equal queries compare equal.
 */
package net.fendevik.feature.menu

data class SearchQueryChanged(val query: String) : FavouriteEvent
