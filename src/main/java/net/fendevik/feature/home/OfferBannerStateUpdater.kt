/*
 * Copies the current screen state with the banner's availability and image URL, clears the banner
 * loading flag and writes the copy back.
 */
package net.fendevik.feature.home

internal class OfferBannerStateUpdater(
    private val viewModel: HomeEventHandler
) {
    fun update(offerBannerState: DomainOfferBannerAvailability) {
        viewModel.updateState(
            viewModel.currentState().copy(
                isOfferBannerAvailable = offerBannerState.isAvailable,
                offerBannerImgUrl = offerBannerState.imageUrl,
                isOfferBannerLoading = false
            )
        )
    }
}
