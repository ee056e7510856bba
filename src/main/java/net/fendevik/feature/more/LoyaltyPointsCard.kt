/*
 * Shows a tappable loyalty card with the member's points, or a dot loading animation while they
 * load, over a gradient drawn behind the content. The gradient is painted by
 * drawGradientBackground on every draw pass, reading the context captured during composition. For
 * Arabic locales the gradient is turned 180 degrees, and all text and colours come from the theme
 * and string resources.
 */
package net.fendevik.feature.more

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.language.extensions.isArabicLocal
import net.fendevik.core.ui.loading.LoadingAnimation

/**
 * Loyalty points card used on the More menu:
 *  - gradient background, mirrored for Arabic locales,
 *  - "Fendevik" label + points count + "Points" suffix, or a loading
 *    animation while the points are loading,
 *  - loyalty points icon aligned to the bottom of the row.
 *
 * Nothing is shown when [isVisible] is false.
 */
@Composable
fun LoyaltyCard(modifier: Modifier = Modifier, isVisible: Boolean, points: Int, isLoading: Boolean, onClick: () -> Unit) {
    // Returning early emits nothing, so a hidden card takes no space and ignores points, isLoading
    // and onClick.
    if (!isVisible) return
    val shape = RoundedCornerShape(12.dp)
    val context = LocalContext.current
    Card(
        modifier = modifier,
        shape = shape,
        // Transparent container so the gradient drawn by the content shows through.
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        // drawBehind paints before the children, so the gradient sits under the text. Card's shape
        // clips it to the rounded corners. clickable comes after it, so the press ripple is drawn
        // above the gradient.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .drawBehind { drawGradientBackground(context, this) }
                .clickable(onClick = onClick),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pins the text column to the start and the icon to the end, whatever the
            // points width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.fendevik_more),
                        style = EvolvTheme.typography.paragraph.small.regular,
                        color = EvolvTheme.colors.content.primary.default,
                    )
                    // Only the value line swaps for the animation; the label above stays, so the
                    // card keeps its layout while loading.
                    if (isLoading) {
                        Box(
                            modifier = Modifier.padding(vertical = 4.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            LoadingAnimation(dotSize = 6.dp)
                        }
                    } else {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Int.toString has no grouping, so 12500 is shown as "12500" and a
                            // negative value keeps its minus sign.
                            Text(
                                text = points.toString(),
                                style = EvolvTheme.typography.label.large,
                                color = EvolvTheme.colors.content.primary.default,
                            )
                            Text(
                                text = stringResource(R.string.points),
                                style = EvolvTheme.typography.paragraph.xSmall.regular,
                                color = EvolvTheme.colors.content.primary.default,
                            )
                        }
                    }
                }
                // A null description makes the icon decorative for accessibility. Bottom alignment
                // overrides the row's Top, putting the icon level with the points line.
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_loyalty_points),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.Bottom),
                )
            }
            // This only takes room when the caller's modifier gives the card more height than the
            // row needs; the spare height then falls below the row.
            Spacer(Modifier.weight(1f))
        }
    }
}

private fun drawGradientBackground(context: Context, drawScope: DrawScope) {
    // A 180 degree turn about the centre reverses the brush on both axes, so the gradient runs the
    // other way for right-to-left text.
    val rotationAngle = when {
        context.isArabicLocal -> 180f // RTL
        else -> 0f // LTR
    }
    // The 180 degree turn maps the bounds onto themselves, so drawRect still covers exactly the
    // card area.
    drawScope.rotate(rotationAngle) {
        val brush = fadeBrush
        drawRect(brush)
    }
}
