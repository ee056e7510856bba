/*
 * Renders a nested variant picker. MenuNestedVariantSection unwraps a nullable parent variant and
 * adapts a one-argument selection callback into the two-argument form that
 * MenuParentNestedVariantSection takes. The parent section lists its sub-variant options under a
 * required heading and reports each tap with the parent and the tapped value id. It then passes
 * the nested options of the first selected sub-variant to MenuSubNestedVariantSection, so the
 * current selection decides which deeper level appears.
 */
package net.fendevik.feature.menu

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

@Composable
fun MenuNestedVariantSection(
    parentVariant: NestedParentVariantOption?,
    updateNestedVariantSelection: (String) -> Unit,
    showDivider: Boolean,
) {
    // A null parentVariant draws nothing, not even the divider. Keying remember on the callback
    // keeps the adapter lambda stable while the same callback is passed in; the adapter drops the
    // parent argument.
    parentVariant?.let { variant ->
        MenuParentNestedVariantSection(variant, remember(updateNestedVariantSelection) {
            { parentVariant: NestedParentVariantOption, selectedOption: String ->
                updateNestedVariantSelection(selectedOption)
            }
        })
        if (showDivider) {
            MenuHorizontalDivider()
        }
    }
}

@Composable
fun MenuParentNestedVariantSection(
    parentVariant: NestedParentVariantOption,
    updateNestedVariantSelection: (NestedParentVariantOption, String) -> Unit,
) {
    //region Selected Options
    val selectedOptions by remember(parentVariant.subVariantOption) {
        // This is recomputed only when the subVariantOption reference changes. A null list becomes
        // empty, which hides the heading and the option card.
        derivedStateOf {
            parentVariant.subVariantOption.orEmpty().toList()
        }
    }
    //endregion

    //region Child Nested Variants
    val selectedSubVariants = parentVariant.subVariantOption
        ?.firstOrNull { it.isSelected }
        ?.nestedParentVariantOptions
        .orEmpty()
        .toList()

    // rememberUpdatedState hands back the latest computed list on each recomposition.
    val childNestedVariants by rememberUpdatedState(selectedSubVariants)
    //endregion

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(horizontal = EvolvTheme.spacing.cat),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (selectedOptions.isNotEmpty()) {
                SectionName(
                    name = parentVariant.variantOptionName,
                    isRequired = true,
                )
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(EvolvTheme.colors.surface.primary.default),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    selectedOptions.forEachIndexed { index, variantOption ->
                        key(variantOption.variantOptionValueId + index) {
                            MenuSubVariantItem(
                                variantItem = variantOption,
                            ) {
                                // Only reports the tap; the selection state changes only if the
                                // caller updates parentVariant.
                                updateNestedVariantSelection(parentVariant, variantOption.variantOptionValueId)
                            }
                        }

                    }
                }
            }
        }

        // The divider appears only when a selected sub-variant has nested options. The sub-section
        // below is called even when the list is empty.
        if (childNestedVariants.isNotEmpty()) {
            MenuHorizontalDivider()
        }
        MenuSubNestedVariantSection(
            variantOptions = childNestedVariants,
            updateNestedVariantSelection = updateNestedVariantSelection
        )
    }
}
