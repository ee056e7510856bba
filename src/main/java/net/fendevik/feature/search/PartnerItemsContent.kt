/*
 * Renders the partner row at a lazy-list index and gives MenuItem a click callback that reports
 * that row's partner to onPartnerClick.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.fendevik.core.ui.presentation.data.UiPartnerItem

internal class PartnerItemsContent(
    private val partners: List<UiPartnerItem>,
    private val onPartnerClick: (UiPartnerItem) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val partner = partners[index]
        // Keying on both the callback and the partner keeps the same click object across
        // recompositions until either of them changes.
        val onClick = remember(
            onPartnerClick,
            partner
        ) { PartnerItemClick(onPartnerClick, partner) }

        MenuItem(
            partner,
            onClick
        )
    }
}

/** A click on one partner item, reported with that item. */
internal class PartnerItemClick(
    private val onPartnerClick: (UiPartnerItem) -> Unit,
    private val partner: UiPartnerItem,
) : () -> Unit {
    override fun invoke() = onPartnerClick(partner)
}
