/*
 * Serializable model of one sub-tab: an icon URL, a SearchTabSubType, two name strings and its
 * list of DomainSection.
 */
package net.fendevik.core.cache.domain.model.domainSearchTabs

import kotlinx.serialization.Serializable

@Serializable
data class DomainSubTab(
    val iconUrl: String,
    val subTabType: SearchTabSubType,
    val nameAr: String,
    val nameEn: String,
    val sections: List<DomainSection>
)
