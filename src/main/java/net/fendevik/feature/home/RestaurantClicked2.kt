/*
 * Home command holding a clicked restaurant, its row number and the number of restaurants;
 * toString prints it under the name RestaurantClicked.
 */
package net.fendevik.feature.home

import net.fendevik.core.ui.presentation.data.UiRestaurant

internal data class RestaurantClicked2(
    val restaurant: UiRestaurant, val rowNumber: Int, val numOfRestaurants: Int,
) : HomeCommand {
    override fun toString(): String =
        "RestaurantClicked(restaurant=$restaurant, rowNumber=$rowNumber, numOfRestaurants=$numOfRestaurants)"
}
