package net.fendevik.core.payment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import net.fendevik.core.payment.presentation.ui.components.EmptyScreen

/**
 * Compose item to display a vector and title describes empty payment methods.
 */
@Composable
internal fun LazyItemScope.EmptyPaymentMethodsItem() {
    // Arguments are positional, drawable first and title second, so their order must match
    // EmptyScreen's parameters.
    EmptyScreen(
        painterResource(id = R.drawable.ic_payment_methods_off),
        stringResource(id = R.string.lbl_empty_payment_methods)
    )
}
