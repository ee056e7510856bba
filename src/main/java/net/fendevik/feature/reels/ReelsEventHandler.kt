package net.fendevik.feature.reels

/**
 * Lets the view model's onEvent be passed wherever a (ReelsEvents) -> Unit is expected.
 */
class ReelsEventHandler(private val viewModel: ReelsViewModel) : (ReelsEvents) -> Unit {
    override fun invoke(event: ReelsEvents) {
        viewModel.onEvent(event)
    }
}
