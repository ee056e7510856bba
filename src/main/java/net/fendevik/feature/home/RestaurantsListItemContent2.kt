package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * A lazy list item body that renders only the offer banner, passing the state's image URL, loading
 * and availability flags, plus both callbacks.
 */
internal class RestaurantsListItemContent2(
    private val state: HomeScreenState,
    private val callback: (HomeCommand) -> Unit,
    private val retryCallback: (HomeCommand) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        with(scope) {
            renderOfferBanner(
                state.offerBannerImgUrl,
                state.isOfferBannerLoading,
                state.isOfferBannerAvailable,
                callback,
                retryCallback,
            )
        }
    }
}
