package net.fendevik.feature.prime

import androidx.compose.foundation.layout.ColumnScope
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
