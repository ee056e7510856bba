/*
 * Immutable UI state for a restaurant list screen: an optional error, loading and loaded flags, an
 * optional category title and icon URL, and the list of categories.
 */
package net.fendevik.feature.home

import net.fendevik.core.common.data.FendevikError
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory

public data class RestaurantsListScreenState(
    val error: FendevikError?,
    val isRestaurantsLoading: Boolean,
    val restaurantsListLoaded: Boolean,
    val categoryTitle: String?,
    val categoryIconUrl: String?,
    val categoriesList: List<UiCategory>
)
