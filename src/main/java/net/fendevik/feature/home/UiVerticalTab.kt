/*
 * Immutable display model for one vertical tab, with nullable color lists, navigation and tab
 * types, and selected and new flags.
 */
package net.fendevik.feature.home

import androidx.compose.ui.graphics.Color

data class UiVerticalTab(
    val backgroundColor: List<Color?>,
    val expandedTabLineColor: List<Color?>,
    val imageUrl: String,
    val name: String,
    val navigationType: NavigationType,
    val verticalTabType: VerticalTabType,
    val isSelected: Boolean,
    val id: Int,
    val isNew: Boolean,
)
