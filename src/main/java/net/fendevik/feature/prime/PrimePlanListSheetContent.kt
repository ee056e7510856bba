package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Sheet content of the prime plan list: renders [PrimePlanListContent] with the sheet's
 * padding and forwards the chosen plan to [onPlanSelected].
 */
internal fun PrimePlanListSheetContent(
    plans: List<PrimePlan>,
    onPlanSelected: (PrimePlan) -> Unit,
    selectedPlan: PrimePlan?,
    isLoading: Boolean,
): @Composable ColumnScope.() -> Unit = {
    PrimePlanListContent(
        modifier = Modifier.padding(
            start = 14.dp,
            top = 30.dp,
            end = 14.dp,
            bottom = 56.dp,
        ),
        plans = plans,
        isLoading = isLoading,
        selectedPlan = selectedPlan,
        onPlanSelected = { primePlan: PrimePlan -> onPlanSelected(primePlan) },
    )
}

/**
 * The plan list of the sheet; a spinner while the plans load. Nothing is listed until a plan is
 * selected, as the list marks the selected one.
 */
@Composable
internal fun PrimePlanListContent(
    modifier: Modifier,
    plans: List<PrimePlan>,
    isLoading: Boolean,
    selectedPlan: PrimePlan?,
    onPlanSelected: (PrimePlan) -> Unit,
) {
    if (isLoading) {
        Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = PrimeColors.red, strokeWidth = 2.dp)
        }
    } else if (selectedPlan != null) {
        PrimePlanList(
            modifier = modifier,
            primePlanList = plans,
            enabled = false,
            selectedPlan = selectedPlan,
            onSelectChange = onPlanSelected,
        )
    }
}
