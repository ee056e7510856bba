/*
 * Asks once for the side-menu payment methods, passing null and false as the other
 * GetPaymentMethods arguments, only while the state reports no completed load.
 */
package net.fendevik.core.payment

import net.fendevik.core.payment.domain.model.Division

internal class FetchSideMenuPaymentMethodsLambda(
    private val state: PaymentState,
    private val onEvent: (GetPaymentMethods) -> Unit
) {
    suspend operator fun invoke() {
        if (!state.hasLoadedOnce) {
            onEvent(
                GetPaymentMethods(
                    Division.SIDE_MENU,
                    null,
                    false
                )
            )
        }
    }
}
