/*
 * Renders the home screen's banner area from a loading flag and a banner list, showing a shimmer
 * placeholder, nothing, or a carousel. Each carousel click goes through onBannerClick, which first
 * reports a BannerClicked event and then either requests navigation or emits GetBannerLink,
 * depending on the banner's type. Both callbacks default to functions that do nothing.
 */
package net.fendevik.feature.home

import androidx.compose.runtime.Composable
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

internal object BannersListUtils {

    @Composable
    fun renderBannersList(
        banners: List<UiBanner>? = null,
        isLoading: Boolean = false,
        onEvent:(HomeEvent)->Unit = ::ignoreEvent,
        navigationAction:(HomeNavigationAction)->Unit = ::ignoreNavigation,
    ) {
        when {
            // Loading takes precedence over data, so the shimmer shows even when banners is
            // non-empty.
            isLoading == true -> {
                BannersShimmer()
                return
            }
            banners.isNullOrEmpty() -> return
            else -> {
                BannerCarousel(
                    uiBannerList = banners?:emptyList(),
                ) { onBannerClick(onEvent,navigationAction,it) }
            }
        }
    }

    private fun onBannerClick(
        onEvent:(HomeEvent)->Unit,
        navigationAction:(HomeNavigationAction)->Unit,
        banner: UiBanner
    ) {
        onEvent(BannerClicked(bannerId = banner.id, bannerType = banner.bannerType.name))
        // OFFER, PICKUP, SCHEDULING and PRIME share one route keyed by id and type name, and any
        // type not listed here falls to else.
        when (banner.bannerType) {
            BannerType.OFFER,
            BannerType.PICKUP,
            BannerType.SCHEDULING,
            BannerType.PRIME -> {
                navigationAction(
                    HomeNavigationAction.NavigateToBannerRestaurantsList(
                        bannerId = banner.id,
                        bannerType = banner.bannerType.name
                    )
                )
            }

            BannerType.GENERAL_LINK -> navigationAction(HomeNavigationAction.HandleGeneralBannerNavigation(banner.bannerLink))

            else -> onEvent(GetBannerLink(bannerLink = banner.bannerLink, bannerType = banner.bannerType.name))
        }
    }

    private fun ignoreEvent(it:HomeEvent) = Unit

    private fun ignoreNavigation(it:HomeNavigationAction) = Unit
}
