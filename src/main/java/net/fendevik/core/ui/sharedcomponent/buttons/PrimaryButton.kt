/*
 * Draws a design-system button with a loading animation laid over its centre inside a Box. Both
 * overloads blank the label and ignore clicks while loading, so only the dots show. The first
 * overload lets callers set the size and the dot colour; the second fixes those and switches style
 * with isAlt.
 */
package net.fendevik.core.ui.sharedcomponent.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.loading.LoadingAnimation

@Composable
fun PrimaryButton(
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    size: ButtonProperties.Size = ButtonProperties.Size.Medium,
    loadingColor: Color = EvolvTheme.colors.content.accent.onColor,
    onClick: () -> Unit,
) {
    Box {
        // The caller's modifier goes to Button rather than Box, so the unmodified Box takes the
        // button's size and the animation centres on the button itself.
        Button(
            // Clicks are ignored while the loading animation is shown
            onClick = { if (!loading) onClick() },
            label = if(loading) "" else label,
            modifier = modifier,
            style = ButtonProperties.Style.Primary,
            size = size,
            enabled = enabled,
        )

        // Drawn after Button, so it sits on top. It also shows when enabled is false, because only
        // loading is checked.
        if(loading) {
            LoadingAnimation(
                modifier = Modifier.align(Alignment.Center),
                dotSize = 8.dp,
                color = loadingColor,
            )
        }

    }
}

/**
 * The same button called with text/isLoading; isAlt gives the secondary style.
 */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    isAlt: Boolean = false,
    onClick: () -> Unit,
) {
    Box {
        // isAlt true gives the Secondary style and false gives Primary. The size is always Medium
        // here.
        Button(
            onClick = { if (!isLoading) onClick() },
            label = if (isLoading) "" else text,
            modifier = modifier,
            style = if (isAlt) ButtonProperties.Style.Secondary else ButtonProperties.Style.Primary,
            size = ButtonProperties.Size.Medium,
            enabled = enabled,
        )
        if (isLoading) {
            // The dot colour stays the accent onColor even when isAlt selects the Secondary style.
            LoadingAnimation(
                modifier = Modifier.align(Alignment.Center),
                dotSize = 8.dp,
                color = EvolvTheme.colors.content.accent.onColor,
            )
        }
    }
}
