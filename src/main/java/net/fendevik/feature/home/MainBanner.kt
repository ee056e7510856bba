/*
 * Renders the home screen's main banner in one of three states. It shows a shimmer placeholder
 * while loading. It shows nothing when the banner is null or unavailable. Otherwise it shows a
 * clickable remote image. A click goes through onBannerClick, which first reports a BannerClicked
 * event and then asks navigation to open the banner's external link.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

@Composable
fun MainBannerContent(
    isLoading: Boolean,
    banner: UiMainBanner?,
    onEvent: (event: HomeEvent) -> Unit,
    navigationAction: (HomeNavigationAction) -> Unit
) {

    when {
        // Loading is checked first, so the shimmer is shown even if a banner is already present.
        isLoading -> BannersShimmer(
            aspectRatio = 2.7f,
            padding = EvolvTheme.spacing.bird
        )

        // The return leaves the composable without emitting any layout, so a missing or
        // unavailable banner takes up no space.
        banner == null || banner.isAvailable.not() -> return
        else -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2.7f)
                    .padding(EvolvTheme.spacing.bird)
                    .clickable { onBannerClick(onEvent, navigationAction, banner) },
                contentAlignment = Alignment.TopStart
            ) {
                // The image repeats the 2.7 aspect ratio, and FillBounds scales it non-uniformly
                // to fill those bounds instead of cropping it.
                FendevikRemoteImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2.7f),
                    imageUrl = banner.imageUrl,
                    errorRes = R.drawable.ic_banners_error,
                    placeholderRes = R.drawable.ic_banners_placeholder,
                    scale = ContentScale.FillBounds
                )
            }
        }
    }
}

private fun onBannerClick(
    onEvent: (event: HomeEvent) -> Unit,
    navigationAction: (HomeNavigationAction) -> Unit,
    banner: UiMainBanner
) {
    // The event is sent before navigation, with a fixed banner type and no id, whichever banner
    // was clicked.
    onEvent(
        BannerClicked(bannerId = null, bannerType = "VISIT_SAUDI_BANNER")
    )
    navigationAction(
        HomeNavigationAction.NavigateToBannerExternalBrowser(banner.externalLink)
    )
}
