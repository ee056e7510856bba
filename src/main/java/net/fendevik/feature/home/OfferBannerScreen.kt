/*
 * Renders a single full-width offer banner at a 3:1 aspect ratio and sends its tap to both
 * analytics and navigation. renderOfferBanner shows a shimmer while isAvailable is true, shows
 * nothing when the URL is empty or hasImage is false, and otherwise shows a clickable box holding
 * the remote image. A tap calls openNationalDayOffer, which emits the event before the navigation
 * request.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

internal object OfferBannerScreen {

    @Composable
    fun renderOfferBanner(
        imageUrl: String,
        isAvailable: Boolean,
        hasImage: Boolean,
        onEvent:(HomeEvent)->Unit,
        navigationAction:(HomeNavigationAction)->Unit,
    ){
        // Branch order matters: when isAvailable is true the shimmer shows even if imageUrl is
        // empty.
        when {
            isAvailable -> {
                BannersShimmer(
                    3f,
                    padding = EvolvTheme.spacing.bird
                )
            }
            // Either condition alone hides the banner; for example, a non-empty URL with hasImage
            // false renders nothing.
            imageUrl.isEmpty() ||
                    hasImage.not() -> Unit
            else -> {
                val modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(3f)
                    .padding(EvolvTheme.spacing.bird)
                    .clickable { openNationalDayOffer(onEvent,navigationAction) }

                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The image repeats aspectRatio(3f) and uses FillBounds, so it stretches to
                    // fill the 3:1 box rather than keeping its own proportions.
                    FendevikRemoteImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(3f),
                        imageUrl = imageUrl,
                        errorRes = R.drawable.ic_banners_error,
                        placeholderRes = R.drawable.ic_banners_placeholder,
                        scale = ContentScale.FillBounds
                    )
                }
            }
        }
    }

    private fun openNationalDayOffer(
        onEvent:(HomeEvent)->Unit,
        navigationAction:(HomeNavigationAction)->Unit,
    ) {
        // The id is null and a fixed type name identifies the banner.
        onEvent(BannerClicked(null,"NATIONAL_DAY_OFFER"))
        navigationAction(HomeNavigationAction.NavigateToItemCollection)
    }
}
