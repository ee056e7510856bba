package net.fendevik.feature.grocery

data class NearestStoresPage(
    val numberOfPages: Int,
    val page: Int,
    val restaurantResponseList: List<*>,
    val totalNumberOfRestaurants: Int
) {
    /**
     * Prints every field, including the whole restaurant list.
     */
    override fun toString(): String =
        "DomainNearestStore(numberOfPages=" + numberOfPages + ", page=" + page +
            ", restaurantResponseList=" + restaurantResponseList +
            ", totalNumberOfRestaurants=" + totalNumberOfRestaurants + ")"
}
