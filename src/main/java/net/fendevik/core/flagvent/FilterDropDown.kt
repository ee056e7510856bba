/*
 * Shows a filter icon that opens a dropdown with three filters (enabled, disabled and remote) and
 * reports the chosen filter, or null, to the caller. The expanded state lives in FilterDropDown
 * and is changed only through openMenu and dismissMenu. Each item works out its own checked state.
 * Through selectFlag, a click on the checked item becomes null, so the caller receives a cleared
 * filter. Every selection then closes the menu.
 */
package net.fendevik.core.flagvent

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.foundation.indication.indication
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun FilterDropDown(
    selected: FlagventBase?,
    onSelect: (FlagventBase?) -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    // BooleanFlagValue(null) stands for the remote filter as a whole. When items are matched, any
    // BooleanFlagValue selection counts as this entry, whatever value it holds.
    val items = listOf(
        DefaultFlagValue to R.string.flag_enabled,
        FlagventBase.Disabled.INSTANCE to R.string.flag_disabled,
        BooleanFlagValue(null) to R.string.flag_remote,
    )
    val interactionSource = remember { MutableInteractionSource() }
    val indication = indication(bounded = false)

    Box(contentAlignment = Alignment.TopStart) {
        Icon(
            modifier = Modifier
                .size(EvolvTheme.iconSizes.rabbit)
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                ) { openMenu(expanded) },
            painter = painterResource(id = net.fendevik.core.ui.R.drawable.ic_filter),
            contentDescription = null,
            tint = EvolvTheme.colors.content.accent.default
        )

        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { dismissMenu(expanded) },
            modifier = Modifier.background(EvolvTheme.colors.bg.secondary.default),
        ) {
            // The wrapped callback passes the result to the caller first and then collapses the
            // menu.
            items.forEach { (flag, label) ->
                FlagDropdownMenuItem(
                    selected = selected,
                    flag = flag,
                    label = label,
                    onSelect = {
                        onSelect(it)
                        dismissMenu(expanded)
                    },
                )
            }
        }
    }
}

@Composable
fun FlagDropdownMenuItem(
    selected: FlagventBase?,
    flag: FlagventBase?,
    @StringRes label: Int,
    onSelect: (FlagventBase?) -> Unit,
) {
    // Any remote value counts as selected when the remote filter is active
    val selectedFlag = if (flag is BooleanFlagValue)
        // Example: selected = BooleanFlagValue(true) checks the remote item, because only the type
        // is compared. The other items use equality, so a null selection checks none of them.
        selected is BooleanFlagValue
    else
        selected == flag

    // The trailing check icon is drawn only on the matched item.
    DropdownMenuItem(
        text = { Text(stringResource(id = label)) },
        onClick = { selectFlag(onSelect, selectedFlag, flag) },
        trailingIcon = {
            if (selectedFlag) androidx.compose.material3.Icon(
                Icons.Outlined.Check,
                null,
                tint = EvolvTheme.colors.content.accent.default
            )
        },
    )
}

// Selecting the already selected filter clears it
private fun selectFlag(
    onSelect: (FlagventBase?) -> Unit,
    selectedFlag: Boolean,
    flag: FlagventBase?,
) {
    // Example: with Disabled selected, clicking Disabled sends null and clicking the enabled item
    // sends DefaultFlagValue.
    onSelect(if (selectedFlag) null else flag)
}

private fun openMenu(expanded: MutableState<Boolean>) {
    expanded.value = true
}

private fun dismissMenu(expanded: MutableState<Boolean>) {
    // Called both when the menu is dismissed from outside and after a selection.
    expanded.value = false
}
