/*
 * Groups a restaurant, its menu categories and a partner name, each nullable.
 */
package net.fendevik.feature.home

import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant

data class DomainPartnerWithMenuCategories(
    val categories: List<DomainCategory>?,
    val partner: DomainRestaurant?,
    val partnerName: String?,
)
