/*
 * Draws a full-width 44dp button, rounded to the theme's earth shape and outlined in red, with its
 * title centred in a row; tapping it calls onClick. The filled flag switches between a solid
 * background in color with white text and a transparent background with red text, while the
 * outline stays red in both modes.
 */
package net.fendevik.feature.coupons.presentation.ui.provider.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.coupons.presentation.ui.earnpoint.theme.red

/**
 * onClick is the last parameter, so callers can pass it as a trailing lambda.
 */
@Composable
internal fun MainButton(
    title: String,
    modifier: Modifier = Modifier,
    requester: FocusRequester? = null,
    filled: Boolean = true,
    color: Color = red,
    onClick: () -> Unit
) {
    // Order matters here: clip comes before background and clickable, so both the fill and the
    // press ripple are cut to the earth shape. When requester is null, a new FocusRequester that
    // no caller holds is attached, so focus can be moved here from outside only when the caller
    // supplies one.
    Row(
        modifier = modifier
            .height(44.dp)
            .fillMaxWidth()
            .focusRequester(requester ?: FocusRequester())
            .clip(EvolvTheme.shapes.earth)
            .background(if (filled) color else Color.Transparent)
            .border(1.dp, red, EvolvTheme.shapes.earth)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text colour follows the fill: white over the solid colour, and red on the
        // transparent version so the label still shows.
        Text(
            text = title,
            color = if (filled) Color.White else red,
            textAlign = TextAlign.Center,
            style = EvolvTheme.typography.label.medium
        )
    }
}
