/*
 * Stacks one parent nested-variant section per option, in list order, top to bottom and
 * start-aligned at full width. All sections share the single selection callback, so each reports
 * its own parent option together with the chosen child option id.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun MenuSubNestedVariantSection(
    variantOptions: List<UINestedParentVariantOption>,
    updateNestedVariantSelection: (
        nestedParentVariantOption: UINestedParentVariantOption,
        updatedNestedChildVariantOptionId: String
    ) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list leaves the column empty.
        variantOptions.forEach {
            MenuParentNestedVariantSection(
                parentVariant = it,
                updateNestedVariantSelection = updateNestedVariantSelection
            )
        }
    }
}
