package com.fendevik.evolv.components.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter
import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.components.buttons.iconButton.IconButton
import com.fendevik.evolv.components.buttons.iconButton.IconButtonProperties
import com.fendevik.evolv.components.buttons.menuButton.MenuButton

/**
 * A floating navigation header composable that displays leading actions, a middle item,
 * and trailing actions in a horizontal row.
 *
 * The layout is divided into three sections:
 * - Leading actions (weighted 0.15f)
 * - Middle item (weighted 0.7f)
 * - Trailing actions (weighted 0.15f)
 *
 * @param modifier [Modifier] to apply to the root container. Defaults to [Modifier].
 * @param leadingActions Optional leading actions to display on the left side of the header. Maximum of 3 actions (first, second, third).
 * @param trailingActions Optional trailing actions to display on the right side of the header. Maximum of 3 actions (first, second, third).
 * @param middleAction Optional middle item to display in the center of the header.
 */
@Composable
fun FloatingNavigationHeader(
    modifier: Modifier = Modifier,
    leadingActions: FloatingNavigationHeaderProperties.Action.LeadingActions? = null,
    trailingActions: FloatingNavigationHeaderProperties.Action.TrailingActions? = null,
    middleAction: FloatingNavigationHeaderProperties.Action.MiddleAction? = null
) {
    // Min intrinsic height makes the row as tall as its tallest child, so each section's
    // fillMaxHeight can match it and the sections stay vertically centred against one another.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        /*
            Leading actions Composable
        */
        Row(
            modifier = Modifier
                .weight(0.15f)
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.spacedBy(FloatingNavigationHeaderProperties.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Actions render in first, second, third order and null slots are skipped. The section
            // keeps its 15% width even when empty, so the middle item stays centred.
            leadingActions?.firstAction?.Render()
            leadingActions?.secondAction?.Render()
            leadingActions?.thirdAction?.Render()
        }

        /*
            Middle action Composable
        */
        Box(
            modifier = Modifier
                .weight(0.7f)
                .fillMaxHeight()
                .wrapContentWidth(Alignment.CenterHorizontally),
            contentAlignment = Alignment.Center
        ) {
            // The 0.15/0.7/0.15 weights add up to 1, so the middle slot always takes 70% of the
            // width. wrapContentWidth lets a narrower item sit centred inside it instead of
            // stretching.
            middleAction?.action?.Render()
        }

        /**
         * Trailing actions Composable
         */
        Row(
            modifier = Modifier
                .weight(0.15f)
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.spacedBy(FloatingNavigationHeaderProperties.itemSpacing, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // spacedBy with End alignment packs these against the far edge of their slot.
            trailingActions?.firstAction?.Render()
            trailingActions?.secondAction?.Render()
            trailingActions?.thirdAction?.Render()
        }
    }
}

/**
 * Renders an [FloatingNavigationHeaderProperties.ActionType] as a component.
 *
 * This extension function dispatches the rendering of an [FloatingNavigationHeaderProperties.ActionType] to the appropriate
 * private composable function based on its subtype.
 *
 */
@Composable
private fun FloatingNavigationHeaderProperties.ActionType.Render() {
    when (this) {
        is FloatingNavigationHeaderProperties.ActionType.Button -> {
            // This resolves to the private overload below, which turns the header icons into
            // painters before building the component.
            Button(
                onClick = this.onClick,
                label = this.label,
                style = this.style,
                size = this.size,
                enabled = this.enabled,
                leadingIcon = this.leadingIcon,
                trailingIcon = this.trailingIcon
            )
        }

        is FloatingNavigationHeaderProperties.ActionType.IconButton -> {
            IconButton(
                icon = this.icon,
                onClick = this.onClick,
                style = this.style,
                size = this.size,
                enabled = this.enabled
            )
        }

        is FloatingNavigationHeaderProperties.ActionType.MenuButton -> {
            // render() is composable, so it must run here inside composition rather than when the
            // action is built.
            val iconPainter = this.icon.render()
            MenuButton(
                label = this.label,
                onClick = this.onClick,
                image = iconPainter,
                enabled = this.enabled
            )
        }
    }
}

/**
 * private [Button] composable.
 *
 */
@Composable
private fun Button(
    onClick: () -> Unit,
    label: String,
    style: ButtonProperties.Style = ButtonProperties.Style.Primary,
    size: ButtonProperties.Size = ButtonProperties.Size.Medium,
    enabled: Boolean = true,
    leadingIcon: FloatingNavigationHeaderProperties.Icon? = null,
    trailingIcon: FloatingNavigationHeaderProperties.Icon? = null
) {
    val leadingIconPainter = leadingIcon?.render()
    val trailingIconPainter = trailingIcon?.render()
    // The arguments are now Painter values, so this resolves to the imported component and does
    // not call itself again.
    Button(
        onClick = onClick,
        label = label,
        style = style,
        size = size,
        enabled = enabled,
        leadingIcon = leadingIconPainter,
        trailingIcon = trailingIconPainter
    )
}

/**
 * private [IconButton] composable.
 *
 */
@Composable
private fun IconButton(
    icon: FloatingNavigationHeaderProperties.Icon,
    onClick: () -> Unit,
    style: IconButtonProperties.Style = IconButtonProperties.Style.Primary,
    size: IconButtonProperties.Size = IconButtonProperties.Size.Medium,
    enabled: Boolean = true
) {
    val iconPainter = icon.render()
    // The argument is now a Painter, so this resolves to the imported component and does not
    // recurse.
    IconButton(
        icon = iconPainter,
        onClick = onClick,
        style = style,
        size = size,
        isEnabled = enabled
    )
}

/**
 * Renders an [FloatingNavigationHeaderProperties.Icon] as a [Painter] for use with the button components.
 *
 * This extension function converts an [FloatingNavigationHeaderProperties.Icon] to a [Painter] that can be
 * used by the button components.
 *
 * @return A [Painter] representation of the icon, ready to be used with the button components.
 */
@Composable
private fun FloatingNavigationHeaderProperties.Icon.render(): Painter {
    // Remote icons are loaded asynchronously through Coil and are remembered per call site, so the
    // image may appear after the first frame.
    return when (val icon = this) {
        is FloatingNavigationHeaderProperties.Icon.Resource -> icon.painter
        is FloatingNavigationHeaderProperties.Icon.Remote -> rememberAsyncImagePainter(icon.imageUrl)
    }
}
