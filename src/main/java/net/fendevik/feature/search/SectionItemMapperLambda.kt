package net.fendevik.feature.search

import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabSubType
import net.fendevik.feature.search.data.remote.dto.RestaurantResponseDto
import net.fendevik.feature.search.data.remote.dto.SectionItemDto

val SectionItemDto.toDomainSectionItemData: DomainSectionItemData
  get() {
    // A null payload skips parsing; a null generalType is passed as Int.MIN_VALUE.
    val parsed = this.data?.let { SearchResponseMapper.parseSectionResponse(it, this.generalType ?: Int.MIN_VALUE) }
    // Missing or unparsable payloads fall back to an empty restaurant entry
    val data = parsed ?: RestaurantSectionData(SearchResponseMapper.toDomainRestaurant(RestaurantResponseDto()))
    // A code that matches no entry, including a null one, falls back to the default given after
    // the elvis operator.
    val generalType = GeneralType.entries.firstOrNull { it.value == (this.generalType ?: Int.MIN_VALUE) } ?: GeneralType.INTERNAL
    val mainType = MainType.entries.firstOrNull { it.value == (this.mainType ?: Int.MIN_VALUE) } ?: MainType.STORE
    val styleType = StyleType.entries.firstOrNull { it.value == (this.styleType ?: Int.MIN_VALUE) } ?: StyleType.DEFAULT_THEM
    val subType = SearchTabSubType.fromValue(this.subType ?: Int.MIN_VALUE) ?: SearchTabSubType.RESTAURANTS_STORES
    // The partner comes from the already defaulted subType, so a missing subType becomes
    // RESTAURANTS_STORES and then UNKNOWN.
    val externalPartner = when (subType) {
      SearchTabSubType.PIK_PRODUCTS, SearchTabSubType.PIK_STORES -> ExternalPartner.PIK
      SearchTabSubType.BLOO_DRINKS, SearchTabSubType.BLOO_PRODUCTS -> ExternalPartner.BLUE
      SearchTabSubType.NOON_PRODUCTS, SearchTabSubType.NOON_SUPERMARKET -> ExternalPartner.NOON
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
