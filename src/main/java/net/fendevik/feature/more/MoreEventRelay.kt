/*
 * Adapts MoreViewModel to a (MoreEvent) -> Unit callback by forwarding each event to onEvent.
 */
package net.fendevik.feature.more

internal class MoreEventRelay(
    private val viewModel: MoreViewModel,
) : (MoreEvent) -> Unit {
    override fun invoke(event: MoreEvent) = viewModel.onEvent(event)
}
