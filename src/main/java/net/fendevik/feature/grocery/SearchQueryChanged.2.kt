/*
 * Effect carrying raw search text, which the handler trims before storing.
 */
package net.fendevik.feature.grocery

data class SearchQueryChanged(val query: String) : GroceryEffectMarker
