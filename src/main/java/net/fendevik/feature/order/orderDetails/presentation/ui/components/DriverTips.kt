/*
 * Shows the tip choices for an order as chips, one per entry in tipsList, in a row that wraps onto
 * new lines when the chips don't fit. Taps are passed up through onTipSelected. The caller holds
 * the selection and answers isSelected, so a tap shows only after the caller updates its state and
 * recomposes. When payment is not online, every chip is disabled and a green notice appears below
 * them.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ChipDefaults
import androidx.compose.material.FilterChip
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.accent
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.getGreen
import net.fendevik.feature.order.core.theme.getRed
import net.fendevik.feature.order.core.theme.white
import net.fendevik.feature.order.orderDetails.presentation.model.UiDriverTip

/**
 * FlowRow and the Material FilterChip are experimental APIs here, so both opt-ins are needed for
 * this to compile.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterialApi::class)
@Composable
fun DriverTips(
    tipsList: List<UiDriverTip>,
    isSelected: (UiDriverTip) -> Boolean,
    currency: String,
    isOnlinePayment: Boolean,
    currencyHelper: CurrencyHelper,
    onTipSelected: (UiDriverTip) -> Unit
) {
    // Neighbouring chips end up about 8dp apart: 4dp from spacedBy plus each chip's own 4dp end
    // padding. An empty tipsList leaves the row empty, but the notice below still shows when
    // payment is not online.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
    ) {
        // isSelected is called twice per chip, once for selection and once for the border colour,
        // so it should be cheap and give the same answer each time.
        tipsList.forEachIndexed { index, tip ->
            FilterChip(
                selected = isSelected(tip),

                // Tips can only be chosen when paying online
                onClick = {
                    if (isOnlinePayment) {
                        // This is a second gate behind enabled = isOnlinePayment, so the callback
                        // cannot fire for an offline payment.
                        onTipSelected(tip)
                    }
                },

                modifier = Modifier.padding(end = 4.dp),
                enabled = isOnlinePayment,
                shape = MaterialTheme.shapes.medium.copy(CornerSize(10.dp)),
                border = BorderStroke(1.dp, if (isSelected(tip)) getRed() else accent),
                colors = ChipDefaults.filterChipColors(
                    backgroundColor = white,
                    contentColor = black,
                    selectedBackgroundColor = getRed().copy(alpha = 0.05f),
                    selectedContentColor = getRed()
                )
            ) {
                // The amount is formatted with the given currency code through CurrencyHelper.
                Text(
                    text = tip.tipAmount.getFormattedPriceUsingCurrencyCode(currencyHelper, currency),
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    // The notice is emitted after the FlowRow into the caller's layout, so whether it sits below
    // the chips depends on the parent.
    if (!isOnlinePayment) {
        Text(text = stringResource(R.string.lbl_you_can_only_tip_with_online_payment), color = getGreen(), fontSize = 12.sp)
    }
}
