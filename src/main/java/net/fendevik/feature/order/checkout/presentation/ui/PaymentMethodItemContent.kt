/*
 * Renders the checkout's payment-method section: a medium-weight heading, a 15 dp gap, then a
 * container showing the chosen method. On each composition the selected UI model is read from
 * state and converted into the `SelectedPaymentMethod` that the container takes, or null when
 * nothing is selected. Tapping the container only sets the shared `paymentSheetVisible` flag to
 * true. Whatever observes that flag presents the sheet and sets the flag back.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.payment.presentation.ui.components.PaymentMethodsContainerV2
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.ui.addHeightSpacer
import net.fendevik.feature.order.checkout.presentation.model.UiSelectedPaymentMethod
import net.fendevik.feature.order.core.theme.black

internal class PaymentMethodItemContent(
    private val selectedPaymentState: State<UiSelectedPaymentMethod?>,
    private val paymentSheetVisible: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.renderPaymentMethod() {
        Text(
            text = stringResource(id = R.string.payment_method),
            color = black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
        )

        15.addHeightSpacer(Modifier)

        val selectedPaymentMethod = selectedPaymentState.value.run {
            if (this != null) {
                // Null `name` and `last4` are passed as empty strings, and the other fields are
                // copied over unchanged, with `loyalityType` going into `loyaltyType`.
                SelectedPaymentMethod(
                    id = id,
                    type = type,
                    name = name.orEmpty(),
                    last4 = last4.orEmpty(),
                    loyaltyType = loyalityType,
                    numberOfDigits = numberOfDigits,
                    timerLimit = timerLimit,
                    merchantId = merchantId,
                )
            } else {
                null
            }
        }

        PaymentMethodsContainerV2(
            method = selectedPaymentMethod,
            onClick = remember { { paymentSheetVisible.openPaymentMethods() } },
        )
    }

    private fun MutableState<Boolean>.openPaymentMethods() {
        this.value = true
    }
}
