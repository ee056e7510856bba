package net.fendevik.core.flagvent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.indication.indication
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sharedcomponent.textfield.FendevikOutlinedTextField

/**
 * Displays a "force refresh" icon and handles its click event.
 *
 * @param onClick A lambda function to be invoked when the icon is clicked.
 */
@Composable
fun forceRefreshView(onClick: () -> Unit) {
    // No content description is given, so accessibility services get no label for this icon. The
    // interaction source is remembered so the same instance survives recomposition, and the
    // unbounded indication lets the ripple spread past the icon's bounds.
    Icon(
        painter = painterResource(id = R.drawable.ic_force_refresh),
        contentDescription = null,
        tint = EvolvTheme.colors.content.accent.default,
        modifier = Modifier
            .size(EvolvTheme.iconSizes.rabbit)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = indication(bounded = false),
                onClick = onClick
            ),
    )
}

/**
 * Displays a search field for user input.
 *
 * @param modifier An optional [Modifier] for this composable.
 * @param text The current text in the search field.
 * @param onValueChange A lambda function to be invoked when the text value changes.
 */
@Composable
fun searchView(
    modifier: Modifier = Modifier,
    text: String,
    onValueChange: (String) -> Unit,
) {
    // The text and onValueChange arguments are passed by position, so they depend on the field's
    // leading parameter order.
    FendevikOutlinedTextField(
        text,
        onValueChange,
        modifier = modifier,
        placeholder = {
            Text(text = stringResource(id = R.string.search))
        },
        prefix = {
            Icon(
                painter = painterResource(id = R.drawable.ic_search),
                contentDescription = null,
            )
        },
        suffix = {
            // Clears the current search text
            if (text.isNotEmpty()) {
                // This icon appears only while text is non-empty. A click reports an empty string
                // through onValueChange instead of clearing anything itself, so the caller's state
                // alone decides the field's value.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.clickable { onValueChange("") },
                )
            }
        },
    )
}


/**
 * Displays a header for the feature flags screen, including a force refresh icon,
 * a search view, and a filter dropdown.
 *
 * @param text The current search text.
 * @param error The currently selected error filter.
 * @param onValueChange A lambda function to be invoked when the search text changes.
 * @param onFilterChange A lambda function to be invoked when the filter selection changes.
 * @param refreshFeatureFlags A lambda function to be invoked when the force refresh icon is clicked.
 */
@Composable
fun header(
    text: String,
    error: FlagventBase?,
    onValueChange: (String) -> Unit,
    onFilterChange: (FlagventBase?) -> Unit,
    refreshFeatureFlags: () -> Unit,
) {
    // Children are laid out left to right as refresh icon, search field and filter dropdown, with
    // frog spacing between each.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog)
    ) {
        forceRefreshView(refreshFeatureFlags)

        // weight(1f) gives the search field the width left after the icon and dropdown, so it
        // shrinks on narrow rows instead of pushing the filter out.
        searchView(
            modifier = Modifier.weight(1f),
            text = text,
            onValueChange = onValueChange
        )

        FilterDropDown(error) { onFilterChange(it) }
    }
}
