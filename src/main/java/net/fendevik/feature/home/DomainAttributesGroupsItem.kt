/*
 * Immutable value holder for an attribute group's id, name, image, active flag and restaurant
 * count.
 */
package net.fendevik.feature.home

data class DomainAttributesGroupsItem(
    val active: Boolean,
    val id: Int,
    val imageUrl: String,
    val name: String,
    val numberOfRestaurants: Int
)
