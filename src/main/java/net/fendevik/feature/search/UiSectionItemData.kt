/*
 * Bundles a partner with its general, main, style, sub and external-partner classifications as one
 * value for a search section item.
 */
package net.fendevik.feature.search

import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabSubType
import net.fendevik.core.ui.presentation.data.UiPartner

data class UiSectionItemData(
    val partner: UiPartner,
    val generalType: GeneralType,
    val mainType: MainType,
    val styleType: StyleType,
    val subType: SearchTabSubType,
    val externalPartner: ExternalPartner,
)
