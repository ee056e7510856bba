/*
 * Holds changed search text, typed as both GroceryEvent and GroceryEffectMarker.
 */
package net.fendevik.feature.grocery

data class SearchQueryChanged(
  val query: String
) : GroceryEvent, GroceryEffectMarker
