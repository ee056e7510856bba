package net.fendevik.feature.menu

/**
 * One page of nearest stores, with counts for paging.
 */
data class DomainNearestStore(
    val numberOfPages: Int,
    val page: Int,
    val restaurantResponseList: List<*>,
    val totalNumberOfRestaurants: Int,
)
