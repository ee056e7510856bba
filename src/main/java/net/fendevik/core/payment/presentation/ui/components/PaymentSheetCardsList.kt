/*
 * Renders a bordered list of payment methods in which each row shows a card on the left, a radio
 * button on the right and a divider below. PaymentSheetCardsList works out which rows are selected
 * by comparing each item's id with selectedId, and passes that flag down to
 * PaymentMethodSheetComponent. A tap on a row or on its radio goes through one of the two private
 * helpers, which report the row's method to onSelectChange. The caller owns the selection and must
 * send back a new selectedId before the radio changes.
 */
package net.fendevik.core.payment.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import net.fendevik.core.payment.PaymentColors
import net.fendevik.core.payment.presentation.data.UiPaymentMethod

/**
 * Draws one row; whether it looks selected depends only on the selected parameter, so tapping
 * alone never toggles it.
 */
@Composable
fun PaymentMethodSheetComponent(
    paymentMethod: UiPaymentMethod,
    selected: Boolean,
    selectedColor: Color = PaymentColors.ColorOrange,
    onSelectChange: (UiPaymentMethod) -> Unit,
) {

    // Per-row flag kept across recompositions; both click helpers set it to the current selected
    // value.
    val selectedState = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // A tap anywhere in the column, including the divider area, reports this row's
                // method.
                onPaymentMethodRowSelected(
                    selectedState, selected, onSelectChange, paymentMethod
                )
            },
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // A fixed 20dp strip that overlays the card at its start and the radio at its end.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .background(Color.White),
            contentAlignment = Alignment.TopStart,
        ) {

            Card(
                Modifier.align(Alignment.CenterStart),
                paymentMethod
            )

            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                // The radio has its own onClick, so a tap on it is handled here and not by the
                // column's clickable.
                RadioButton(
                    selected = selected,
                    onClick = {
                        onPaymentMethodRadioSelected(
                            selectedState, selected, onSelectChange, paymentMethod
                        )
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = selectedColor,
                        unselectedColor = PaymentColors.ColorGrey,
                        disabledSelectedColor = PaymentColors.ColorGrey,
                        disabledUnselectedColor = PaymentColors.ColorGrey
                    )
                )
                // Keeps the radio 10dp from the end edge.
                Spacer(Modifier.width(10.dp))
            }

        }


        // Drawn under every row, the last one included.
        HorizontalDivider(
            modifier = Modifier.padding(start = 10.dp, end = 10.dp),
            thickness = 1.dp,
            color = PaymentColors.ColorGrey
        )

    }

}

@Composable
fun PaymentSheetCardsList(
    items: List<UiPaymentMethod>,
    selectedId: String?,
    selectedColor: Color = PaymentColors.ColorOrange,
    onSelectChange: (UiPaymentMethod) -> Unit,
) {


    // Only the top gets padding; the last row's divider and spacing close the bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, PaymentColors.ColorGrey, RoundedCornerShape(10.dp))
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Example: ids "a" and "b" with selectedId "b" select the second row; with ids that are
        // not null, a null selectedId selects none.
        items.forEach { item ->
            PaymentMethodSheetComponent(
                paymentMethod = item,
                selected = item.id == selectedId,
                selectedColor = selectedColor,
                onSelectChange = { onSelectChange.invoke(it) }
            )

        }

    }

}

private fun onPaymentMethodRowSelected(
    selectedState: MutableState<Boolean>,
    selected: Boolean,
    onSelectChange: (UiPaymentMethod) -> Unit,
    paymentMethod: UiPaymentMethod,
) {
    // Writes the incoming flag without changing it; the callback below carries the actual choice.
    selectedState.value = selected
    onSelectChange.invoke(paymentMethod)
}

private fun onPaymentMethodRadioSelected(
    selectedState: MutableState<Boolean>,
    selected: Boolean,
    onSelectChange: (UiPaymentMethod) -> Unit,
    paymentMethod: UiPaymentMethod,
) {
    // Same steps as the row handler, so a tap on the radio and a tap on the row have the same
    // effect.
    selectedState.value = selected
    onSelectChange.invoke(paymentMethod)
}
