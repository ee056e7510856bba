/*
 * One-off effects of the pre-payment loading screen; moving on to the next screen is the only one.
 */
package net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.manipulator

sealed class PrePaymentLoadingEffect {
    data object NavigateToNextScreen : PrePaymentLoadingEffect()
}
