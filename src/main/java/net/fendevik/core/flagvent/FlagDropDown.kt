/*
 * Renders the dropdown for choosing a flag's value: enabled, disabled, or a custom value seeded
 * from the remote value. FlagValueDropDown builds the labelled option list, and each item reports
 * its option through onSelect and shows a check when it matches the flag's current value. Clicking
 * an item only calls onSelect; closing the menu is left to whoever controls expanded and
 * onDismissRequest.
 */
package net.fendevik.core.flagvent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
internal fun FlagValueDropdownMenuItem(
    flag: FeatureFlagUi,
    option: FlagventBase,
    label: String,
    onSelect: (FlagventBase) -> Unit
) {
    // With no content description, screen readers skip the check, and the item's label text names
    // the option.
    val checkIcon: @Composable () -> Unit = {
        Icon(
            imageVector = androidx.compose.material.icons.Icons.Default.Check,
            contentDescription = null,
            tint = EvolvTheme.colors.content.accent.default,
            modifier = Modifier.size(16.dp)
        )
    }

    // Any custom value option counts as selected while the flag holds a custom value
    val isSelected = when (option) {
        is BooleanFlagValue -> flag.value is BooleanFlagValue
        else -> flag.value == option
    }

    DropdownMenuItem(
        text = { Text(text = label) },
        onClick = { onSelect(option) },
        trailingIcon = {
            if (isSelected) checkIcon()
        }
    )
}

@Composable
fun remoteText(value: Boolean?): String {
    // Fills the remote-value template with a nested label; for example, false inserts the disabled
    // text and null inserts the not-exist text.
    return stringResource(
        R.string.flag_remote_value, when (value) {
            true -> stringResource(R.string.flag_enabled)
            false -> stringResource(R.string.flag_disabled)
            null -> stringResource(R.string.flag_not_exist)
        }
    )
}

@Composable
internal fun FlagValueDropDown(
    expanded: Boolean,
    flag: FeatureFlagUi,
    onDismissRequest: () -> Unit,
    onSelect: (FlagventBase) -> Unit
) {
    // This list sets the menu order; the third entry wraps flag.remoteValue, so it may hold null,
    // and it shows as checked whenever the flag holds any custom value.
    val options = listOf(
        DefaultFlagValue to stringResource(R.string.flag_enabled),
        FlagventBase.Disabled.INSTANCE to stringResource(R.string.flag_disabled),
        BooleanFlagValue(flag.remoteValue) to remoteText(flag.remoteValue)
    )
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.background(EvolvTheme.colors.bg.secondary.default),
    ) {
        options.forEach { (option, label) ->
            FlagValueDropdownMenuItem(flag, option, label, onSelect)
        }
    }
}
