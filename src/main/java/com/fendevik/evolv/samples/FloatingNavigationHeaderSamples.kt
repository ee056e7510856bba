/*
 * Preview content for FloatingNavigationHeader in three layouts. The first has a close button, a
 * menu button in the middle and two trailing icon buttons. The second has a close button and a
 * single trailing help button. The third holds only a disabled middle button. Icon here is the
 * header's own Icon.Resource wrapper around a painter, not the foundation Icon composable.
 */
package com.fendevik.evolv.samples

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fendevik.evolv.R
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.components.navigation.FloatingNavigationHeader
import com.fendevik.evolv.components.navigation.FloatingNavigationHeaderProperties.Action
import com.fendevik.evolv.components.navigation.FloatingNavigationHeaderProperties.ActionType
import com.fendevik.evolv.components.navigation.FloatingNavigationHeaderProperties.Icon

/**
 * Headers with leading, middle and trailing actions of each kind: icon buttons, a menu button
 * and buttons.
 */
@Composable
fun FloatingNavigationHeaderSamples() {
    // close is built once and reused by the first two headers; search is used by the first header
    // only.
    val search = Icon.Resource(painterResource(R.drawable.ic_search))
    val close = Icon.Resource(painterResource(R.drawable.ic_x_mark))
    SampleColumn {
        FloatingNavigationHeader(
            leadingActions = Action.LeadingActions(ActionType.IconButton(icon = close, onClick = {})),
            middleAction = Action.MiddleAction(
                ActionType.MenuButton(onClick = {}, label = "Deliver to Home", icon = Icon.Resource(painterResource(R.drawable.ic_chevron_down)))
            ),
            trailingActions = Action.TrailingActions(
                firstAction = ActionType.IconButton(icon = search, onClick = {}),
                secondAction = ActionType.IconButton(icon = Icon.Resource(painterResource(R.drawable.ic_trash)), onClick = {}),
            ),
        )
        // Only one trailing action is passed here, positionally.
        FloatingNavigationHeader(
            leadingActions = Action.LeadingActions(ActionType.IconButton(icon = close, onClick = {})),
            trailingActions = Action.TrailingActions(
                ActionType.Button(
                    onClick = {},
                    label = "Help",
                    style = ButtonProperties.Style.Secondary,
                    size = ButtonProperties.Size.Small,
                    leadingIcon = Icon.Resource(painterResource(R.drawable.ic_question_mark_diamond_fill)),
                ),
            ),
        )
        // Neither leading nor trailing actions are given, only a disabled middle button.
        FloatingNavigationHeader(
            middleAction = Action.MiddleAction(ActionType.Button(onClick = {}, label = "Disabled", enabled = false)),
        )
    }
}
