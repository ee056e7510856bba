package net.fendevik.feature.more

/**
 * Lets the view model's onEvent be passed wherever a (MoreEvents) -> Unit callback is expected.
 */
class MoreEventForwarder(
    private val viewModel: MoreViewModel,
) : (MoreEvents) -> Unit {
    override fun invoke(event: MoreEvents) = viewModel.onEvent(event)
}
