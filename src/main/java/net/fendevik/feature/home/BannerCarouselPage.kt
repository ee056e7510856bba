/*
 * Renders one page of a banner carousel as a full-size clipped remote image, mapping the pager's
 * page number onto a banner by wrapping it with the page count.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage

internal class BannerCarouselPage(
    private val pageCount: Int,
    private val banners: List<UiBanner>,
    private val onBannerClicked: (UiBanner) -> Unit,
) {
    @Composable
    fun PagerScope.composeBanner(page: Int) {
        // pageCount must not be zero; with pageCount 3, page 7 maps to index 1, so extra pages
        // cycle through the banners.
        val index = page % pageCount

        // If banners is shorter than pageCount the lookup yields null, and the page then shows an
        // empty URL and ignores clicks.
        val banner = banners.getOrNull(index)

        val handleClick: () -> Unit = remember(banner, onBannerClicked) {
            { if (banner != null) onBannerClicked(banner) }
        }

        FendevikRemoteImage(
            modifier = Modifier
                .fillMaxSize()
                .clip(EvolvTheme.shapes.earth)
                .clickable(enabled = banner != null, onClick = handleClick),
            imageUrl = banner?.imageUrl.orEmpty(),
            errorRes = R.drawable.ic_banners_error,
            placeholderRes = R.drawable.ic_banners_placeholder,
            scale = ContentScale.FillBounds
        )
    }
}
