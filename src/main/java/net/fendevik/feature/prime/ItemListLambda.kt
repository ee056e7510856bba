package net.fendevik.feature.prime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class ItemListLambda(
    private val items: List<UiGiftPlan>,
    private val itemContent: (UiGiftPlan) -> Unit,
) {

    @Composable
    internal fun LazyItemScope.Item(index: Int) {
        // index must be within items, or this throws.
        val plan = items[index]
        giftPlanCard(
            planCardData = plan,
            onItemClicked = remember(itemContent, plan) {
                ItemClickAction(
                    block = itemContent,
                    item = plan,
                )
            },
        )
    }
}
