/*
 * Function object that forwards each gift event to PrimeGiftViewModel.handleEvent.
 */
package net.fendevik.feature.prime

class PrimeGiftEventReference(private val receiver: PrimeGiftViewModel) : (PrimeGiftEvents) -> Unit {
    override fun invoke(event: PrimeGiftEvents) {
        receiver.handleEvent(event)
    }
}
