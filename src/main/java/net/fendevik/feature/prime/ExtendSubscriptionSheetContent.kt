/*
 * Renders a subscription-extension sheet from constructor values: a bottom-arranged column with a
 * selectable plan list, a full-width primary button and a terms-and-conditions link. The sheet
 * holds no selection state of its own. The chosen plan and the enabled flag come in as immutable
 * vals, and changes leave through onItemSelected, so showing a new selection needs a new instance
 * built with the new selectedPlan.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton

class ExtendSubscriptionSheetContent(
    private val buttonLabel: String,
    private val onButtonClick: () -> Unit,
    private val onClose: () -> Unit,
    private val items: List<PrimePlan>,
    private val enabled: Boolean,
    private val selectedPlan: PrimePlan,
    private val onItemSelected: (plan: PrimePlan) -> Unit
) {
    /**
     * Declared as a ColumnScope extension, so it can only be called from inside a Column or other
     * ColumnScope content.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                PrimePlanList(
                    primePlanList = items,
                    enabled = enabled,
                    selectedPlan = selectedPlan,
                    onSelectChange = onItemSelected,
                    modifier = Modifier.padding(14.dp)
                )
            }
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 8.dp, end = 20.dp),
                label = buttonLabel,
                onClick = { onButtonClick() }
            )
            // Clicking terms and conditions calls onClose.
            TermsAndCondition(onTermsAndConditionsClicked = onClose)
        }
    }
}
