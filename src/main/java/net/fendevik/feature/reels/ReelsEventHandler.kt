package net.fendevik.feature.reels

/**
 * Lets the view model's onEvent be passed wherever a (ReelsBase) -> Unit is expected.
 */
class ReelsEventHandler(private val viewModel: ReelsViewModel) : (ReelsBase) -> Unit {
    override fun invoke(event: ReelsBase) {
        viewModel.handleEvent(event)
    }
}
