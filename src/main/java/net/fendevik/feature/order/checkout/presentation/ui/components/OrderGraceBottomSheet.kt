/*
 * Shows a bottom sheet that counts down a fixed grace period with an animated progress bar, then
 * places the order with no user input. A coroutine raises a shared float state in steps, and an
 * animation on that state draws the bar. The edit button calls editOrderClicked instead.
 */
package net.fendevik.feature.order.checkout.presentation.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import kotlinx.coroutines.delay

import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.ui.HeightSpacer
import net.fendevik.feature.order.cart.presentation.ui.invoke
import net.fendevik.feature.order.cart.presentation.ui.components.primaryContentColor
import net.fendevik.feature.order.core.ui.BasePrimaryButton

@Composable
fun OrderGraceBottomSheet(
    editOrderClicked: () -> Unit,
    placeOrderClicked: () -> Unit,
) {
    FendevikBottomSheet(
        verticalArrangement = Arrangement.Top
    ) {
        // Raw target fraction from 0 to 1, written only by the countdown coroutine; remember keeps
        // it across recompositions.
        val progressState = remember { mutableFloatStateOf(0f) }
        // Animates toward each new step, so the bar glides between the 50 ms jumps instead of
        // ticking.
        val progress by animateFloatAsState(
            targetValue = progressState.floatValue,
            label = "Progress Animation",
        )

        // Fill the progress bar over the grace period, then place the order automatically
        LaunchedEffect(Unit) {
            // 5000 ms in 50 ms steps gives 100 steps: step 1 sets 0.01 and step 100 sets 1.0, and
            // the order is placed after one more 50 ms delay.
            val delayMillis = 5000L
            val delayPerStep = 50L
            val steps = delayMillis / delayPerStep
            for (step in 1..steps) {
                progressState.floatValue = step.toFloat() / steps
                delay(delayPerStep)
            }
            // Keyed on Unit, the effect runs once per entry into composition; if the sheet leaves
            // composition first, the coroutine is cancelled and this call never happens.
            placeOrderClicked()
        }

        HeightSpacer(12, Modifier)

        Text(
            text = stringResource(id = R.string.order_grace_period_title),
            modifier = Modifier.fillMaxWidth(),
            color = EvolvTheme.primaryContentColor(),
            textAlign = TextAlign.Start,
            style = EvolvTheme.typography.paragraph.medium.emphasized
        )

        Spacer(modifier = Modifier.height(24.dp))

        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .fillMaxWidth()
                .height(9.dp),
            color = EvolvTheme.colors.surface.accent.default,
            backgroundColor = EvolvTheme.colors.bg.secondary.default,
            strokeCap = StrokeCap.Round
        )

        HeightSpacer(32, Modifier)

        Text(
            text = stringResource(id = R.string.order_grace_period_message),
            modifier = Modifier.fillMaxWidth(),
            color = EvolvTheme.primaryContentColor(),
            textAlign = TextAlign.Start,
            style = EvolvTheme.typography.paragraph.small.regular
        )

        HeightSpacer(16, Modifier)

        // Pressing this does not stop the countdown here; only removing the sheet from composition
        // cancels it.
        BasePrimaryButton(
            label = stringResource(id = R.string.order_grace_period_button),
            modifier = Modifier.fillMaxWidth(),
            onClick = editOrderClicked
        )

        Spacer(modifier = Modifier.height(28.dp))
    }
}
