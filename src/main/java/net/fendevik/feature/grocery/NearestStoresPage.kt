/*
 * Holds one page of nearest restaurants together with the page and total counts.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant

data class NearestStoresPage(
    val numberOfPages: Int,
    val page: Int,
    val restaurantResponseList: List<DomainRestaurant>,
    val totalNumberOfRestaurants: Int
) {
    /**
     * The output is labelled DomainNearestStore instead of the class name, with fields listed in
     * declaration order.
     */
    override fun toString(): String =
        "DomainNearestStore(numberOfPages=" + numberOfPages + ", page=" + page +
            ", restaurantResponseList=" + restaurantResponseList +
            ", totalNumberOfRestaurants=" + totalNumberOfRestaurants + ")"
}
