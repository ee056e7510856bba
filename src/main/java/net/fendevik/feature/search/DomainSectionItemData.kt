/*
 * Pairs one search result payload, held as an AbstractPlaceholder, with its general, main, style
 * and sub types and its external partner.
 */
package net.fendevik.feature.search

import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabSubType

internal data class DomainSectionItemData(
    val data: AbstractPlaceholder,
    val generalType: GeneralType,
    val mainType: MainType,
    val styleType: StyleType,
    val subType: SearchTabSubType,
    val externalPartner: ExternalPartner
)
