package net.fendevik.feature.main

/**
 * Adapts a plain callback to a suspending one for the checkout screen
 *
 * @param function Nullary function to be called when the suspending function is invoked
 */
class CheckoutSuspendAdapter(private val function: () -> Unit) : suspend () -> Unit {
    /**
     * Runs the callback directly on each call and adds no suspension point.
     */
    override suspend fun invoke() {
        function()
    }
}
