/*
 * Flags banners as loading by copying the handler's current state and storing it back.
 */
package net.fendevik.feature.home

internal class ShowBannersLoadingAction(private val viewModel: HomeEventHandler) {

    fun collect() {
        viewModel.updateState(
            viewModel.currentState().copy(isBannersLoading = true),
        )
    }
}
