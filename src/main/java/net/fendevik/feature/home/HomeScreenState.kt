/*
 * Holds one immutable snapshot of everything the home screen shows: errors at general, tab and
 * screen level, a loading flag per content section, the banner, tab, category and filter data, the
 * selected tab with current and previous indexes, per-tab scroll positions and a set of feature
 * toggles. Changes are made by copying the data class with new field values rather than by
 * mutating it. Equality compares every constructor property, so an unchanged copy equals the
 * previous state.
 */
package net.fendevik.feature.home

import androidx.compose.ui.graphics.Color
import androidx.paging.LoadState
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.common.data.FendevikError
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory

data class HomeScreenState(
    val error: FendevikError? = null,
    val groceryTabError: FendevikError? = null,
    val restaurantsTabError: FendevikError? = null,
    val homeScreenError: HomeError? = null,
    val isBannersLoading: Boolean = false,
    val isCategoriesLoading: Boolean = false,
    val isVerticalTabsLoading: Boolean = false,
    val isGroceryAdsLoading: Boolean = false,
    val isCollectionsLoading: Boolean = false,
    val isCuisinesLoading: Boolean = false,
    val isGroceriesLoading: Boolean = false,
    val isPartnerWithMenuCategoriesLoading: Boolean = false,
    val bannerUrl: String? = null,
    val bannersList: List<UiBanner>? = listOf(),
    val verticalTabs: List<UiVerticalTab> = listOf(),
    val groceryAdsList: List<UiCategory> = listOf(),
    val collectionsList: List<UiCategory> = listOf(),
    val cuisinesList: List<UiCategory> = listOf(),
    val partnerWithMenuCategories: PartnerWithMenuCategories? = null,
    val showPrimeSubscriptionNotice: Boolean = false,
    val currentLocation: UserLocation? = null,
    // Restaurants tab is selected by default
    val selectedTab: UiVerticalTab = UiVerticalTab(
        HomeTabIcons.restaurants,
        listOf(Color(0xFFFFDED6)),
        "",
        "Restaurants",
        NavigationType.INTERNAL,
        VerticalTabType.RESTAURANTS,
        true,
        0,
        false,
    ),
    val currentTabIndex: Int = 0,
    val previousTabIndex: Int = 0,
    val isRestaurantLisEmpty: Boolean = true,
    val isGroceryLisEmpty: Boolean = true,
    val isShopsTabClicked: Boolean = false,
    val isNoonTabClicked: Boolean = false,
    val restaurantsScrollIndex: Int = 0,
    val restaurantsScrollOffset: Int = 0,
    val groceryScrollIndex: Int = 0,
    val groceryScrollOffset: Int = 0,
    val isNewDesignPhaseThreeEnable: Boolean = false,
    val isHomeRestaurantsListFiltersEnabled: Boolean = false,
    val filterTagsList: List<FilterTag> = HomeFilterTabs.filterTabs,
    val lastTagIdSelected: Int = -1,
    val isFiltersSelected: Boolean = false,
    val isOffersPageEnabled: Boolean = false,
    val isOfferBannerLoading: Boolean = false,
    val isOfferBannerAvailable: Boolean = false,
    val offerBannerImgUrl: String = "",
    val isHomeAppBarVisible: Boolean = true,
    val tenant: Tenant? = null,
    val isLogoSplashHeaderKsaEnabled: Boolean = false,
    val mainBanner: UiMainBanner? = null,
    val isMainBannerLoading: Boolean = false,
    val isSpecialBannerHomePageEnabled: Boolean = false,
    val impressionMinimumViewMS: Long? = null,
    val horizontalScrollVelocity: Long? = null,
    val verticalScrollVelocity: Long? = null,
    val isLogoSplashHeaderBhEnabled: Boolean = false,
    @JvmField val isEOYFloatingBtnEnable: Boolean = false,
    @JvmField val isUserLoggedIn: Boolean = false,
    @JvmField val eoyUrl: String = "",
    val pagingLoadState: LoadState? = null,
    val isFendevikFeatureEnabled: Boolean = false,
    val isGrocery: Boolean = false,
    val isCuisines: Boolean = false,
    val isCollections: Boolean = false,
)
