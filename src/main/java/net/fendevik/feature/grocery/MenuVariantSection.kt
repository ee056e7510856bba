/*
 * Draws a nested variant selector: a parent's sub-variant options in a rounded card, then the
 * nested variants of the selected sub-variant, handed to MenuSubNestedVariantSection.
 * MenuNestedVariantSection wraps an optional parent, narrows the callback to the option id and may
 * add a trailing divider. These composables hold no selection state. Taps go up through
 * updateNestedVariantSelection, and the view changes only when new data with updated isSelected
 * flags arrives.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Renders a parent nested variant with its sub-variant options, followed by the
 * nested variants of the currently selected sub-variant.
 */
@Composable
internal fun MenuParentNestedVariantSection(
    parentVariant: UINestedParentVariantOption,
    updateNestedVariantSelection: (UINestedParentVariantOption, String) -> Unit
) {
    // Recomputed only when the subVariantOption reference changes; a null list becomes empty.
    val currentSubVariantsState by remember(parentVariant.subVariantOption) {
        derivedStateOf {
            parentVariant.subVariantOption.orEmpty().toList()
        }
    }
    // Refreshed on every recomposition. It takes only the first selected sub-variant, and is empty
    // when none is selected or the list is null.
    val currentSubNestedVariants by rememberUpdatedState(
        parentVariant.subVariantOption
            ?.firstOrNull { it.isSelected }
            ?.nestedParentVariantOptions
            .orEmpty()
            .toList()
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(horizontal = EvolvTheme.spacing.cat, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (currentSubVariantsState.isNotEmpty()) {
                SectionName(name = parentVariant.variantOptionName, true)
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(EvolvTheme.colors.surface.primary.default),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The key joins id and index as strings, so repeated ids stay distinct, e.g.
                    // id "a" at indexes 0 and 1 gives "a0" and "a1".
                    currentSubVariantsState.forEachIndexed { index, subVariantOption ->
                        key(subVariantOption.variantOptionValueId + index) {
                            // Reports the parent and this option's id.
                            MenuSubVariantItem(
                                variantItem = subVariantOption,
                                onMenuItemVariantChange = {
                                    updateNestedVariantSelection(
                                        parentVariant,
                                        subVariantOption.variantOptionValueId
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
        // The divider needs nested variants, but the nested section is still called with an empty
        // list.
        if (currentSubNestedVariants.isNotEmpty()) GroceryHorizontalDivider()
        MenuSubNestedVariantSection(
            variantOptions = currentSubNestedVariants,
            updateNestedVariantSelection = updateNestedVariantSelection
        )
    }
}

/**
 * Renders the nested variant section when a parent variant is present,
 * optionally followed by a divider.
 */
@Composable
internal fun MenuNestedVariantSection(
    parentNestedVariant: UINestedParentVariantOption?,
    updateNestedVariantSelection: (String) -> Unit,
    showDivider: Boolean
) {
    // A null parent renders nothing, not even the divider.
    parentNestedVariant ?: return
    // The parent argument is dropped, so callers receive only the selected option id.
    MenuParentNestedVariantSection(
        parentVariant = parentNestedVariant,
        updateNestedVariantSelection = { parentVariant, selectedOption ->
            updateNestedVariantSelection(selectedOption)
        }
    )
    if (showDivider) GroceryHorizontalDivider()
}
