/*
 * Shows the selected payment method from PrimeGiftState as a lazy list item through
 * PaymentMethodsContainerV2, and a tap sends ToggleGiftPaymentMethodsSheetVisibility(true) to
 * request the payment methods sheet.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import net.fendevik.core.payment.presentation.ui.components.PaymentMethodsContainerV2

internal class PaymentMethodsItem(
    private val state: PrimeGiftState,
    private val onPaymentMethodClick: (ToggleGiftPaymentMethodsSheetVisibility) -> Unit,
) {

    @Composable
    fun LazyItemScope.PaymentMethodsContent() {
        PaymentMethodsContainerV2(
            method = state.selectedPaymentMethod,
            onClick = { onPaymentMethodClick(ToggleGiftPaymentMethodsSheetVisibility(true)) },
        )
    }
}
