/*
 * Home event recording a scroll index and offset for one vertical tab type.
 */
package net.fendevik.feature.home

internal data class SaveScrollPosition(
    val index: Int,
    val offset: Int,
    val verticalTabType: VerticalTabType
) : HomeEvent
