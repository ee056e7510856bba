/*
 * Draws the offer banner as one lazy list item: invoke runs in the item's scope and hands the
 * banner image URL and the loading and availability flags from HomeScreenState to
 * OfferBannerScreen.renderOfferBanner, along with the event and retry callbacks.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

internal class OfferBannerItemContent(
    private val state: HomeScreenState,
    private val callback: (HomeEvent) -> Unit,
    private val retryCallback: (HomeNavigationAction) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            OfferBannerScreen.renderOfferBanner(
                state.offerBannerImgUrl,
                state.isOfferBannerLoading,
                state.isOfferBannerAvailable,
                callback,
                retryCallback,
            )
        }
    }
}
