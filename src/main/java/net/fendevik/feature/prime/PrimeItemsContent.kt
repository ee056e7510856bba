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


    // Selection is matched by durationDays, so plans sharing a duration all show as selected.
    PrimePlanCardComponents.primePlanCard(
        plan = item,
        isSelected = item.durationDays == selectedItem.durationDays,
        enabled = enabled,
        isOffer = item.recommended,
        onCardClick = { onItemClick(item) }
    )
}
