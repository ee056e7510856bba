/*
 * Wraps a HomeError so it can be passed along as a HomeEvent.
 */
package net.fendevik.feature.home

internal data class Error(
    val error: HomeError
) : HomeEvent
