/*
 * Describes a search tab with an icon URL, a tab type, three name fields and a list of nested
 * sub-tabs.
 */
package net.fendevik.core.cache.domain.model.domainSearchTabs

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization can only generate this serializer if SearchTabType and DomainSubTab are
 * serializable as well.
 */
@Serializable
data class DomainSearchTab(
    val iconUrl:String,
    val tabType: SearchTabType,
    val name:String,
    val nameAr:String,
    val nameEn:String,
    val subTabs:List<DomainSubTab>
)
