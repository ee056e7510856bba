/*
 * Holds one page of nearest restaurants together with paging counts and the overall restaurant
 * total.
 */
package net.fendevik.feature.menu

import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant

data class DomainNearestStore(
    val numberOfPages: Int,
    val page: Int,
    val restaurantResponseList: List<DomainRestaurant>,
    val totalNumberOfRestaurants: Int,
)
