package net.fendevik.feature.more

/**
 * Forwards every event unchanged to the view model, the same as MoreEventForwarder.
 */
class MoreEventRelay(
    private val viewModel: MoreViewModel,
) : (MoreEvents) -> Unit {
    override fun invoke(event: MoreEvents) = viewModel.onEvent(event)
}
