package net.fendevik.feature.home

import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant

/**
 * An item collection's header (background colour, image, title) and its restaurants, as
 * ItemCollectionDetails.toDomainItemCollection maps them.
 */
data class CollectionDetails(
    val backgroundColor: String,
    val headerImage: String,
    val headerTitle: String,
    val items: List<DomainRestaurant>,
)
