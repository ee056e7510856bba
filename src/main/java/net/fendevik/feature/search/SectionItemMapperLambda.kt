/*
 * Maps a section item DTO to DomainSectionItemData by parsing its payload, turning each raw
 * integer code into an enum with a fixed default, then deriving the external partner from the
 * resolved sub type.
 */
package net.fendevik.feature.search

import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabSubType
import net.fendevik.feature.search.data.remote.dto.RestaurantResponseDto
import net.fendevik.feature.search.data.remote.dto.SectionItemDto

internal val SectionItemDto.toDomainSectionItemData: DomainSectionItemData
  get() {
    // A null general type is passed to the parser as Int.MIN_VALUE.
    val parsed = this.data?.let { it.parseSectionResponse(this.generalType ?: Int.MIN_VALUE) }
    // Missing or unparsable payloads fall back to an empty restaurant entry
    val data = parsed ?: Internal(RestaurantResponseDto().toDomainRestaurant())
    // Each lookup matches an entry by its value, so a null or unknown code gets the default,
    // unless some entry's value is Int.MIN_VALUE.
    val generalType = GeneralType.entries.firstOrNull { it.value == (this.generalType ?: Int.MIN_VALUE) } ?: GeneralType.INTERNAL
    val mainType = MainType.entries.firstOrNull { it.value == (this.mainType ?: Int.MIN_VALUE) } ?: MainType.STORE
    val styleType = StyleType.entries.firstOrNull { it.value == (this.styleType ?: Int.MIN_VALUE) } ?: StyleType.DEFAULT_THEM
    val subType = SearchTabSubType.fromValue(this.subType ?: Int.MIN_VALUE) ?: SearchTabSubType.RESTAURANTS_STORES
    // Both the store and item sub types of a partner map to it, e.g. BLUE_ITEMS gives BLUE; a null
    // sub type becomes RESTAURANTS_STORES and so falls to UNKNOWN.
    val externalPartner = when (subType) {
      SearchTabSubType.PIK_ITEMS, SearchTabSubType.PIK_STORES -> ExternalPartner.PIK
      SearchTabSubType.BLUE_STORES, SearchTabSubType.BLUE_ITEMS -> ExternalPartner.BLUE
      SearchTabSubType.NOON_STORES, SearchTabSubType.NOON_ITEMS -> ExternalPartner.NOON
      else -> ExternalPartner.UNKNOWN
    }
    return DomainSectionItemData(
      data = data,
      generalType = generalType,
      mainType = mainType,
      styleType = styleType,
      subType = subType,
      externalPartner = externalPartner
    )
  }
