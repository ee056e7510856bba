/*
 * Renders the Type section of a menu item's details: a titled column with one row per parent
 * variant, each showing the option name and a radio button. A row counts as selected when it
 * equals selectedVariant, so a null selection marks none. Tapping the row or its radio button goes
 * through the same guard, which reports only unselected rows. The section turns each report into a
 * MenuVariantTypeChanged event for the caller.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.components.radioButton.RadioButton
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun VariantTypeSection(
    variantTypeListForUI: List<UIParentVariant>,
    selectedVariant: UIParentVariant?,
    onMenuItemDetailsEvents: (MenuItemDetailsEvent) -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = EvolvTheme.spacing.cat, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionName(stringResource(R.string.type), true)
        variantTypeListForUI.forEachIndexed { index, menuVariant ->
            // The position is part of the key so repeated option ids stay distinct
            key(menuVariant.variantOptionId + index) {
                MenuVariantItem(
                    menuVariant,
                    selectedVariant == menuVariant
                ) {
                    emitVariantChange(onMenuItemDetailsEvents, menuVariant, it)
                }
            }
        }
    }
}

private fun emitVariantChange(
    onMenuItemDetailsEvents: (MenuItemDetailsEvent) -> Unit,
    menuVariant: UIParentVariant,
    it: UIParentVariant,
) {
    // Built from menuVariant; MenuVariantItem passes that same variant back as it, so both refer
    // to one item.
    onMenuItemDetailsEvents.invoke(MenuVariantTypeChanged(menuVariant))
}

@Composable
fun MenuVariantItem(
    variantItem: UIParentVariant,
    selected: Boolean,
    onMenuItemVariantChange: (UIParentVariant) -> Unit
) {
    Row(
        modifier = Modifier
            .background(EvolvTheme.colors.surface.primary.default)
            .padding(
                bottom = EvolvTheme.spacing.frog,

                )
            .clickable(onClick = {
                notifyUnselectedVariant(selected, onMenuItemVariantChange, variantItem)

            }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.widthIn(
                max = (LocalConfiguration.current.screenWidthDp / 1.4).dp
            ).align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // Long option names wrap to at most two lines inside the capped width.
                Text(
                    text = variantItem.variantOptionName,
                    modifier = Modifier.padding(end = EvolvTheme.spacing.bee),
                    color = EvolvTheme.getPrimaryColor(),
                    maxLines = 2,
                    style = EvolvTheme.typography.label.medium
                )


            }
        }

        // The weighted spacer takes the leftover width and pushes the radio button to the row's
        // end.
        Spacer(modifier = Modifier.weight(1f))
        RadioButton(
            selected = selected,
            onClick = {
                notifyIfNotSelected(selected, onMenuItemVariantChange, variantItem)

            }
        )
    }
}

private fun notifyIfNotSelected(
    selected: Boolean,
    onMenuItemVariantChange: (UIParentVariant) -> Unit,
    variantItem: UIParentVariant
) {
    // Tapping the already selected item emits nothing, so reselecting never sends a repeat change
    // event.
    if (!selected)
        onMenuItemVariantChange.invoke(variantItem)
}

private fun notifyUnselectedVariant(
    selected: Boolean,
    onMenuItemVariantChange: (UIParentVariant) -> Unit,
    variantItem: UIParentVariant
) {
    if (!selected)
        onMenuItemVariantChange.invoke(variantItem)
}
