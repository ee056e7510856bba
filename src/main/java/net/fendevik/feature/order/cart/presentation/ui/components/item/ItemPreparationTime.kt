/*
 * Renders an item's preparation time as a small rounded tag. The duration is formatted through a
 * Context extension, and the result is placed into a string-resource template. The text is then
 * drawn on a flat secondary-surface background. If formatting yields null, the composable draws
 * nothing.
 */
package net.fendevik.feature.order.cart.presentation.ui.components.item

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.core.ui.formatDuration
import net.fendevik.feature.order.cart.presentation.ui.components.primaryContentColor

@Composable
fun ItemPreparationTime(
    duration: Long
) {
    // The elvis return leaves the composable before any UI is emitted, so a null from
    // formatDuration drops the whole tag rather than showing an empty one.
    val timeString = LocalContext.current.formatDuration(
        duration = duration
    ) ?: return

    val prepareTime =
        stringResource(R.string.item_cart_prepare_time_format, timeString)

    // Both elevations are zero, so the tag sits flat with no shadow and no elevation-based tint.
    Surface(
        shape = RoundedCornerShape(4.dp),
        color = EvolvTheme.colors.surface.secondary.default,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            text = prepareTime,
            color = EvolvTheme.primaryContentColor,
            style = EvolvTheme.typography.paragraph.xSmall.regular
        )
    }
}
