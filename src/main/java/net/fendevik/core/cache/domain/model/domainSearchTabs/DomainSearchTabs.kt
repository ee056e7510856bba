/*
 * Wraps a list of DomainSearchTab values in one serializable holder.
 */
package net.fendevik.core.cache.domain.model.domainSearchTabs

import kotlinx.serialization.Serializable

@Serializable
data class DomainSearchTabs(
    val tabs: List<DomainSearchTab>
)
