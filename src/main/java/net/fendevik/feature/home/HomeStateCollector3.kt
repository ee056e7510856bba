package net.fendevik.feature.home

class HomeStateCollector3(private val viewModel: HomeViewModel) {

    fun collect() {
        // Only turns banner loading on; copy keeps every other state field unchanged.
        viewModel.updateState(
            viewModel.currentState().copy(isBannersLoading = true),
        )
    }
}
