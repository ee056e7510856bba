/*
 * Forwards each event it is invoked with to the view model's onEvent.
 */
package net.fendevik.feature.prime

class OnEventFunctionReference(private val receiver: PrimeViewModel) : Function1<PrimeEvents, Unit> {
    override fun invoke(event: PrimeEvents) {
        receiver.onEvent(event)
    }
}
