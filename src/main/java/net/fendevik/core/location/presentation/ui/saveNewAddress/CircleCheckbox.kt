/*
 * Draws a round check-mark toggle as a Compose icon button. The look is picked from checked, and
 * taps are reported through onChecked while enabled is true. It holds no state of its own.
 */
package net.fendevik.core.location.presentation.ui.saveNewAddress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import net.fendevik.core.location.presentation.theme.LightNeutral4
import net.fendevik.core.location.presentation.theme.Orange

/**
 * Stateless: checked must come from the caller's state and be changed there for the icon to
 * switch.
 */
@Composable
fun CircleCheckbox(
    checked: Boolean,
    enabled: Boolean = true,
    color: Color = Orange,
    onChecked: (Boolean) -> Unit,
) {
    // Checked shows a filled icon in color on a LightNeutral4 disc. Unchecked shows only the
    // outlined icon in LightNeutral4 on a transparent background.
    val icon = if (checked) Icons.Filled.CheckCircle else Icons.Outlined.CheckCircle
    val tint = if (checked) color else LightNeutral4
    val backgroundColor = if (checked) LightNeutral4 else Color.Transparent

    // A click passes the current checked value to onChecked, not its inverse, so any toggling is
    // done by the caller. With enabled false the button ignores taps. The offset shifts the drawn
    // button 4dp right and 4dp down without changing the space it takes in layout.
    IconButton(
        onClick = { onChecked(checked) },
        modifier = Modifier.offset(4.dp, 4.dp),
        enabled = enabled
    ) {
        Icon(
            icon,
            contentDescription = "checkbox",
            modifier = Modifier.background(backgroundColor, CircleShape),
            tint = tint
        )
    }
}
