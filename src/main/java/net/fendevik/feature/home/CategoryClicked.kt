package net.fendevik.feature.home

import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory

/** A category clicked in the home categories row, with the categories shown expanded at that moment. */
data class CategoryClicked(val category: UiCategory, val expandedCategories: List<UiCategory>) : HomeEvent
