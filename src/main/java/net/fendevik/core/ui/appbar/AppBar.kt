/*
 * Shared app bar helpers. One builds TopAppBarColors where a single content color tints the
 * navigation icon, the title and the actions. The other draws a 28 dp clickable icon with the
 * unbounded indication from indication() and no content description.
 */
package net.fendevik.core.ui.appbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.indication.indication

@Composable
@JvmName("appBarColors_RGew2ao")
internal fun appBarColors(
    containerColor: Color,
    scrolledContainerColor: Color = containerColor,
    contentColor: Color,
): TopAppBarColors = TopAppBarDefaults.topAppBarColors(
    containerColor = containerColor,
    scrolledContainerColor = scrolledContainerColor,
    navigationIconContentColor = contentColor,
    titleContentColor = contentColor,
    actionIconContentColor = contentColor,
)

@Composable
internal fun AppBarIcon(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    onClick: () -> Unit = ::doNothing,
) {
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = modifier
            .size(28.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = indication(bounded = false),
                onClick = onClick,
            ),
    )
}

private fun doNothing() = Unit
