/*
 * Wraps a DomainRestaurant as an AbstractPlaceholder, the type DomainSectionItemData holds.
 */
package net.fendevik.feature.search

import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant

internal data class Internal(
    val data: DomainRestaurant
) : AbstractPlaceholder()
