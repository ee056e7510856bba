/*
 * Renders the payment method at a lazy-list index with PaymentMethodComponent. When the component
 * invokes its second argument, that same method is passed back to the supplied callback.
 */
package net.fendevik.core.payment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import net.fendevik.core.payment.presentation.data.UiPaymentMethod
import net.fendevik.core.payment.presentation.ui.components.PaymentMethodComponent

/**
 * Compose item for the payment method at the given index.
 */
internal class PaymentMethodItemsContent(
    private val methods: List<UiPaymentMethod>,
    private val onMethodSelected: (UiPaymentMethod) -> Unit
) {

    /**
     * index must lie in 0 until methods.size, or the list lookup throws.
     */
    @Composable
    fun LazyItemScope.invoke(
        index: Int
    ) = with(methods[index]) { PaymentMethodComponent(this, { onMethodSelected(this) }) }
}
