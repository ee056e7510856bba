/*
 * Home UI event that carries a single clicked restaurant.
 */
package net.fendevik.feature.home

import net.fendevik.core.ui.presentation.data.UiRestaurant

data class LogRestaurantClicked(val restaurant: UiRestaurant) : HomeUiEvent()
