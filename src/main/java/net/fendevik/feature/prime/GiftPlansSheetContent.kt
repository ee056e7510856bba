/*
 * Supplies the body of a container that calls it with a ColumnScope, showing one of three states
 * built from values fixed at construction. A spinner shows while showLoading is true, even if
 * plans already has entries. Otherwise an empty plans list shows a centred no-result label. A
 * non-empty list shows plan cards above a continue button. Tapping a card passes that plan to
 * onPlanClick, and the button calls onContinueClick; no selection is stored here.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendevik.evolv.components.foundation.Text
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton

class GiftPlansSheetContent(
    private val showLoading: Boolean,
    private val plans: List<UiGiftPlan>,
    private val onPlanClick: (UiGiftPlan) -> Unit,
    private val onContinueClick: () -> Unit
) :
    @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Loading is checked before emptiness, so showLoading true with an empty list still shows
        // the spinner rather than the no-result label.
        if (showLoading) {
            // fillMaxHeight(.2f) gives the loading area a fifth of the available height, for
            // example 160dp when 800dp is available.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(.2f),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    color = PrimeColors.red,
                    strokeWidth = 2.dp
                )
            }
        } else if (plans.isEmpty()) {
            Text(
                text = stringResource(R.string.lbl_no_result),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 25.dp),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(25.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 30.dp)
            ) {
                // weight(1f) gives the list the height left in the inner Column once the button is
                // measured, so a long list scrolls inside that space instead of pushing the button
                // out of view.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Keying by planId keeps each card tied to its plan across updates; LazyColumn
                    // requires these keys to be unique, so two plans sharing a planId fail at
                    // runtime.
                    items(
                        items = plans,
                        key = { it.planId }
                    ) { plan ->
                        GiftPlanCardComponent(
                            giftPlan = plan,
                            onClick = { onPlanClick(plan) }
                        )
                    }
                }
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.lbl_continue),
                    onClick = onContinueClick
                )
            }
        }
    }
}
