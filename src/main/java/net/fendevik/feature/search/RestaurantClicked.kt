/*
 * Search event for a tapped restaurant, carrying its row number and restaurant count.
 */
package net.fendevik.feature.search

import net.fendevik.core.ui.presentation.data.UiRestaurant

internal data class RestaurantClicked(
    val restaurant: UiRestaurant,
    val rowNumber: Int,
    val numOfRestaurants: Int,
) : SearchContentEvent
