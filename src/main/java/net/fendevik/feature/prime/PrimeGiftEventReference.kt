package net.fendevik.feature.prime

/**
 * Forwards every gift event unchanged to the view model's onEvent.
 */
class PrimeGiftEventReference(private val receiver: PrimeGiftViewModel) : (PrimeGiftEvents) -> Unit {
    override fun invoke(p1: PrimeGiftEvents) {
        receiver.handleEvent(p1)
    }
}
