package net.fendevik.feature.more

/**
 * Lets the view model's onEvent be passed wherever a (MoreEvent) -> Unit callback is expected.
 */
internal class MoreEventForwarder(
    private val viewModel: MoreViewModel,
) : (MoreEvent) -> Unit {
    override fun invoke(event: MoreEvent) = viewModel.onEvent(event)
}
