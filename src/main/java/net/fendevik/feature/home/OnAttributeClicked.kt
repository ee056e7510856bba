/*
 * A home event that carries one UI category from the attribute groups.
 */
package net.fendevik.feature.home

import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory

data class OnAttributeClicked(val uiCategory: UiCategory) : HomeEvent
