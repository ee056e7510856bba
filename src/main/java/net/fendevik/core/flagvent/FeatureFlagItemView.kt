/*
 * Draws one feature flag as a clickable row that opens a value menu. Tapping the row sets the
 * caller-owned expanded state to true. FlagValueDropDown reads that state and either dismisses,
 * which sets it to false, or reports a choice. A choice first closes the menu, then passes the new
 * value to onValueChange. The row shows a restart icon when the matching FeatureFlag reports a
 * true remoteValue, then the key, a text form of the current value and an arrow icon.
 */
package net.fendevik.core.flagvent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import androidx.compose.material3.Icon as Material3Icon

internal class FeatureFlagItemView(
    private val expanded: MutableState<Boolean>,
    private val flag: FeatureFlagUi,
    private val onValueChange: (FlagventBase) -> Unit
) {

    /**
     * Must be called inside a Column; the dropdown is a second child of the same Box as the row,
     * which aligns its children TopStart.
     */
    @Composable
    fun ColumnScope.Content() {
        Box(
            modifier = Modifier
                .clickable { expand(expanded) }
                .padding(EvolvTheme.spacing.frog),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Looks up the matching FeatureFlag by key; no match or a null remoteValue gives
                // false, so no restart icon is drawn.
                val featureFlag = FeatureFlag.flags.find { it.key == flag.key }
                val requiresRestart = featureFlag?.remoteValue ?: false
                if (requiresRestart) {
                    Icon(
                        painter = painterResource(R.drawable.ic_restart_icon),
                        contentDescription = null,
                        modifier = Modifier.size(EvolvTheme.iconSizes.ant),
                        tint = EvolvTheme.colors.content.primary.default
                    )
                }
                // weight(1f) here is the Row's weight, so the key takes all leftover width and
                // pushes the value text and arrow to the end.
                Text(
                    text = flag.key,
                    modifier = Modifier.weight(1f),
                    style = EvolvTheme.typography.paragraph.medium.regular,
                    color = EvolvTheme.colors.content.primary.default
                )
                // Because this when is used as an expression it must be exhaustive, so a new
                // FlagventBase case needs its own branch here.
                val valueText = when (val value = flag.value) {
                    is BooleanFlagValue -> remoteText(value = value.value)
                    is FlagventBase.Default -> stringResource(R.string.flag_enabled)
                    is FlagventBase.Disabled -> stringResource(R.string.flag_disabled)
                }
                Text(
                    text = valueText,
                    style = EvolvTheme.typography.paragraph.small.regular,
                    color = EvolvTheme.colors.content.primary.default
                )
                Material3Icon(
                    imageVector = Icons.Outlined.ArrowDropDown,
                    contentDescription = null,
                    tint = EvolvTheme.colors.content.primary.default
                )
            }
            FlagValueDropDown(
                expanded = expanded.value,
                flag = flag,
                onDismissRequest = { collapse(expanded) },
                onSelect = { selectValue(onValueChange, expanded, it) }
            )
        }
    }

    /**
     * Companion helpers cannot read instance fields, so the state and callback are passed in as
     * arguments.
     */
    private companion object {

        private fun expand(state: MutableState<Boolean>) {
            state.value = true
        }

        private fun collapse(state: MutableState<Boolean>) {
            state.value = false
        }

        private fun selectValue(
            onValueChange: (FlagventBase) -> Unit,
            state: MutableState<Boolean>,
            newValue: FlagventBase
        ) {
            // Closing first means the menu is already marked collapsed even if onValueChange
            // throws.
            state.value = false
            onValueChange(newValue)
        }
    }

}
