/*
 * Defines the data a floating navigation header is given, with no behaviour of its own. An Icon is
 * either a remote image URL or a ready Painter. An ActionType is one of three controls, each with
 * a click handler and defaults for style, size and enabled. An Action groups ActionTypes into a
 * leading group of one to three, a single middle action, or a trailing group of one to three.
 */
package com.fendevik.evolv.components.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.components.buttons.iconButton.IconButtonProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

object FloatingNavigationHeaderProperties {
    /**
     * This getter reads the theme on each access, so it can only be read from composable code.
     */
    val itemSpacing: Dp
        @Composable get() = EvolvTheme.spacing.frog

    sealed interface Icon {
        class Remote(
            val imageUrl: String,
        ) : Icon

        class Resource(
            val painter: Painter,
        ) : Icon
    }

    sealed interface ActionType {
        class MenuButton(
            val onClick: () -> Unit,
            val label: String,
            val enabled: Boolean = true,
            val icon: Icon,
        ) : ActionType

        class Button(
            val onClick: () -> Unit,
            val label: String,
            val style: ButtonProperties.Style = ButtonProperties.Style.Primary,
            val size: ButtonProperties.Size = ButtonProperties.Size.Medium,
            val enabled: Boolean = true,
            val leadingIcon: Icon? = null,
            val trailingIcon: Icon? = null,
        ) : ActionType

        class IconButton(
            val icon: Icon,
            val onClick: () -> Unit,
            val style: IconButtonProperties.Style = IconButtonProperties.Style.Primary,
            val size: IconButtonProperties.Size = IconButtonProperties.Size.Medium,
            val enabled: Boolean = true,
        ) : ActionType
    }

    sealed interface Action {
        /**
         * Only firstAction is required. Nothing here checks that the optional slots are filled in
         * order, so secondAction may be null while thirdAction is set.
         */
        class LeadingActions(
            val firstAction: ActionType,
            val secondAction: ActionType? = null,
            val thirdAction: ActionType? = null,
        ) : Action

        /**
         * Wraps exactly one ActionType, unlike the leading and trailing groups.
         */
        @JvmInline
        value class MiddleAction(
            val action: ActionType,
        ) : Action

        class TrailingActions(
            val firstAction: ActionType,
            val secondAction: ActionType? = null,
            val thirdAction: ActionType? = null,
        ) : Action
    }
}
