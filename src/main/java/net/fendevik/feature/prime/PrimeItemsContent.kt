package net.fendevik.feature.prime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.PrimeItemsContent(
    items: List<PrimePlan>,
    selectedItem: PrimePlan,
    enabled: Boolean,
    onItemClick: (PrimePlan) -> Unit,
    index: Int,
) {
    // index must be within items' bounds, or this throws.
    val item = items[index]


    // Selection is matched by durationDays (the plan's id).
    // The auto-renew badge needs the recurring flag (enabled) and a recurrable plan.
    PrimePlanCardComponent(
        primePlan = item,
        isSelected = item.durationDays == selectedItem.durationDays,
        isAutoRenewEnabled = enabled,
        isSubscribed = item.recommended,
        onClick = { onItemClick(item) }
    )
}
