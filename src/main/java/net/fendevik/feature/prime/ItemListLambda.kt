/*
 * Renders the plan at a given list index as a gift plan card whose click reports that plan through
 * itemContent.
 */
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
        val plan = items[index]
        GiftPlanCardComponent(
            giftPlan = plan,
            onClick = remember(itemContent, plan) {
                ItemClickAction(
                    itemContent,
                    plan,
                )
            },
        )
    }
}
