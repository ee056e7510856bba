/*
 * A ScrollPositionKey holding a query; equal query text makes equal keys.
 */
package net.fendevik.feature.search

internal data class OnSearchQueryChanged(
    val query: String
) : ScrollPositionKey
