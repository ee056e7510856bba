package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Composable to render the nested variant details of style menu item.
 *
 * @param variantOptions List of the nested variant options to render.
 * @param updateNestedVariantSelection Callback to update the nested variant selection.
 */
@Composable
fun MenuSubNestedVariantSection(
    variantOptions: List<NestedParentVariantOption>,
    updateNestedVariantSelection: (NestedParentVariantOption, String) -> Unit,
) {
  // Options stack top to bottom, aligned to the start edge. An empty list leaves an empty column.
  Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start) {
        // One section per option, in list order. Every section reports through the same callback.
        variantOptions.forEach { parentNestedVariantOption ->
          MenuParentNestedVariantSection(parentNestedVariantOption, updateNestedVariantSelection)
        }
      }
}
