/*
 * Event and command carrying a tapped restaurant, its row number and the restaurant count.
 */
package net.fendevik.feature.home

import net.fendevik.core.ui.presentation.data.UiRestaurant

data class RestaurantClicked(
    val restaurant: UiRestaurant,
    val rowNumber: Int,
    val numOfRestaurants: Int,
) : HomeEvent, HomeCommand
