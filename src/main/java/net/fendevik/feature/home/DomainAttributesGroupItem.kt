package net.fendevik.feature.home

/**
 * One attribute group (a home category: cuisine, collection, grocery section) with the number of
 * restaurants under it.
 */
data class DomainAttributesGroupItem(
    val active: Boolean,
    val id: Int,
    val imageUrl: String,
    val name: String,
    val numberOfRestaurants: Int,
)
