/*
 * Renders the benefit row at a given index of a lazy list and draws a thin pink divider below it,
 * except after the last benefit held in the current state.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class DividerItemContent(
    private val items: List<ListItem>,
    private val state: PrimeState
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        items[index].run {
            PrimeBenefitsListItem(this)
            // The row is compared by equality with the last element of state.benefits, not of
            // items. If benefits is null, every row gets a divider.
            if (this != state.benefits?.last()) {
                // Padding is applied before height, so the 0.5.dp line sits inside 20.dp above and
                // below, taking 40.5.dp of height.
                Spacer(
                    Modifier
                        .padding(vertical = 20.dp)
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(
                            PrimeColors.pink
                        )
                )
            }
        }
    }
}
