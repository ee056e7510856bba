package net.fendevik.feature.prime

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PrimePlanList(
    modifier: Modifier = Modifier,
    primePlanList: List<PrimePlan>,
    enabled: Boolean,
    selectedPlan: PrimePlan,
    onSelectChange: (PrimePlan) -> Unit,
) {
    // Up to two plans wrap their height; three or more are capped at 65% of the available height,
    // so longer lists scroll inside that space.
    val maxHeight = if (primePlanList.size <= 2) {
        modifier.wrapContentHeight()
    } else {
        modifier.fillMaxHeight(0.65f)
    }
    // animateContentSize animates the height change when the list crosses the two-plan limit.
    // Items are keyed by durationDays (the plan's id), so two plans with the same id would make
    // LazyColumn throw.
    LazyColumn(
        modifier = maxHeight.animateContentSize(animationSpec = tween()),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        content = {
            items(
                primePlanList,
                key = { it.durationDays },
                itemContent = {
                PrimeItemsContent(
                    items = primePlanList,
                    onItemClick = onSelectChange,
                    selectedItem = selectedPlan,
                    enabled = enabled,
                    index = primePlanList.indexOf(it)
                )
            })
        }
    )
}
