package net.fendevik.feature.home

internal class MainBannerStateUpdater constructor(
    private val viewModel: HomeEventHandler
){
    suspend operator fun invoke(item: DomainMainBanner) {
        // The banner replaces its loading shimmer. copy keeps every other state field, and
        // displayImage mirrors isAvailable.
        viewModel.updateState(
            viewModel.currentState().copy(
                isMainBannerLoading = false,
                mainBanner = UiMainBanner(
                    externalLink = item.externalLink,
                    imageUrl = item.imageUrl,
                    isAvailable = item.isAvailable
                )
            )
        )
    }
}
