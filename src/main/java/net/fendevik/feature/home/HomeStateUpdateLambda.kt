package net.fendevik.feature.home

internal class HomeStateUpdateLambda constructor(
    private val viewModel: HomeViewModel2
){
    suspend operator fun invoke(item: HomeUpdate) {
        // Only mainBanner is replaced. copy keeps every other state field, and displayImage
        // mirrors isAvailable.
        viewModel.setState(
            viewModel.currentState().copy(
                mainBanner = UiMainBanner(
                    link = item.externalLink,
                    image = item.imageUrl,
                    displayImage = item.isAvailable
                )
            )
        )
    }
}
