/*
 * Shows banners in a horizontal pager whose pages are drawn by BannerCarouselPage from the list
 * size, the list and the click callback. With two or more banners, a PagerAutoScroll started in a
 * LaunchedEffect drives the pager over a very large page range, and users can swipe it.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun BannerCarousel(
    uiBannerList: List<UiBanner>,
    modifier: Modifier = Modifier,
    onBannerClick: (UiBanner) -> Unit = {}
) {
    val listSize = uiBannerList.size
    // With an empty list nothing is composed and no pager state is remembered.
    if (listSize == 0) return

    // With more than one banner the pager gets an effectively endless page count and starts
    // far from the first page, so it can be scrolled in both directions.
    val pagerState = rememberPagerState(initialPage = if (listSize > 1) listSize * 10_000 else 0, pageCount = {
        if (listSize <= 1) listSize else Int.MAX_VALUE
    })
    // Keyed on the state and list size, so auto-scroll restarts when the banner count changes and
    // stops when the carousel leaves composition; for 3 banners the pager starts at page 30000, a
    // multiple of the size.
    LaunchedEffect(pagerState, listSize) {
        PagerAutoScroll(pageCount = listSize, pagerState = pagerState)()
    }

    Column(modifier = modifier) {
        // Swiping is turned off for a single banner, whose page count is 1.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2.7f),
            contentPadding = PaddingValues(horizontal = bannerPadding),
            pageSpacing = EvolvTheme.spacing.frog,
            userScrollEnabled = listSize > 1
        ) { page ->
            with(BannerCarouselPage(listSize, uiBannerList, onBannerClick)) {
                composeBanner(page = page)
            }
        }
    }
}

/**
 * Horizontal content padding applied to each side of the pager.
 */
val bannerPadding = 16.dp
