/*
 * A home event that carries the filter tag the user clicked.
 */
package net.fendevik.feature.home

data class OnFilterTagClicked(val filterTag: FilterTag) : HomeEvent
