/*
 * A ScrollPositionKey holding a UiSearchTab; equal tabs make equal keys.
 */
package net.fendevik.feature.search

internal data class OnSearchTabClicked(
    val uiSearchTab: UiSearchTab
) : ScrollPositionKey
