/*
 * Renders a full-width, 44dp-high outlined button row with an optional vector icon before a
 * centered label. The fill is painted twice: once by a remembered drawBehind lambda, and once by
 * the background modifier, which switches to blue when disabled. Clicks pass through a remembered
 * wrapper that drops them while clickBlocked is true. A blocked button therefore still looks and
 * acts clickable, unlike one with enabled set to false.
 */
package net.fendevik.feature.order.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.core.theme.blue
import net.fendevik.feature.order.core.theme.getRed
import net.fendevik.feature.order.core.theme.grayLight

@Composable
fun SecondaryButton(
    title: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    textColor: Color = getRed(),
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(start = 20.dp , top = 0.dp , end = 20.dp, bottom =  0.dp) ,
    focusRequester: FocusRequester? = null,
    iconRes: Int? = null,
    iconTint: Color = getRed(),
    clickBlocked: Boolean = false,
    textSize: TextUnit = 16.sp,
    cornerRadius: Dp = 8.dp,
    onClick: () -> Unit,
) {
    // Keyed on backgroundColor, so the drawBehind lambda keeps its identity across recompositions
    // until the color changes.
    val drawBgColor = remember(backgroundColor) {
        {
                drawScope: DrawScope ->
            drawScope.drawRect(color = backgroundColor)
        }
    }
    // Keyed on both clickBlocked and onClick, so a change to either rebuilds the handler instead
    // of keeping a stale flag or callback.
    val onClickHandler = remember(clickBlocked, onClick) {
        return@remember {
            if (!clickBlocked) onClick()
        }
    }

    // Padding comes before fillMaxWidth, clip and border, so contentPadding insets the whole
    // outlined shape from its parent. With the default 20dp sides, the outline sits 20dp inside
    // each edge. The border always uses getRed(), whatever textColor or enabled say.
    Row(
        modifier = modifier
            .height(44.dp)
            .padding(contentPadding)
            .fillMaxWidth()
            .focusRequester(focusRequester ?: FocusRequester())
            .clip(RoundedCornerShape(cornerRadius))
            .drawBehind(drawBgColor)
            .border(1.dp, getRed(), shape = RoundedCornerShape(cornerRadius))
            .background(if (enabled) backgroundColor else blue)
            .clickable(
                enabled = enabled,
                onClick = onClickHandler
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is only drawn when a resource id is given, with 5dp on each side. A null
        // contentDescription leaves the title as the button's spoken label.
        if (iconRes != null) {
            Icon(
                imageVector = ImageVector.vectorResource(iconRes),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 5.dp),
                tint = iconTint
            )

        }
        // Color goes through style: when disabled, grayLight replaces textColor.
        Text(
            text = title,
            fontSize = textSize,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = TextStyle(color = if (enabled) textColor else grayLight)
        )
    }
}
