/*
 * Shared Compose pieces for the coupon screens. One is a red warning row with an icon and text.
 * The other is an outlined text field color set taken from EvolvTheme.
 */
package net.fendevik.feature.coupons.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.feature.coupons.R
import net.fendevik.feature.coupons.presentation.ui.earnpoint.theme.red

/**
 * Emits nothing when isVisible is false, so callers can keep it in the layout and just flip the
 * flag. Theme top and bottom padding is added to the caller's modifier.
 */
@Composable
fun ValidationMassage(
    isVisible: Boolean,
    title: String,
    modifier: Modifier = Modifier
) {
    if (isVisible) {
        Row(
            modifier = modifier.padding(
                top = EvolvTheme.spacing.bee,
                bottom = EvolvTheme.spacing.turtle
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The icon has no content description, so accessibility services skip it. It centers
            // itself vertically, while the Row aligns the text to the top.
            Icon(
                painterResource(id = R.drawable.ic_warning_triangle),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = EvolvTheme.spacing.frog, end = EvolvTheme.spacing.frog)
                    .size(EvolvTheme.iconSizes.cat)
                    .align(Alignment.CenterVertically),
                tint = red
            )

            Text(
                text = title,
                color = red,
                style = EvolvTheme.typography.label.small,
            )
        }
    }
}

/**
 * All three container states share the primary background, so the fill never changes with focus or
 * disabling. Only the border switches between accent and default colors.
 */
@Composable
fun fendevikTextFieldColors(): TextFieldColors {
    return OutlinedTextFieldDefaults.colors(
        focusedContainerColor = EvolvTheme.colors.bg.primary.default,
        unfocusedContainerColor = EvolvTheme.colors.bg.primary.default,
        disabledContainerColor = EvolvTheme.colors.bg.primary.default,
        cursorColor = EvolvTheme.colors.content.accent.default,
        focusedBorderColor = EvolvTheme.colors.content.accent.default,
        unfocusedBorderColor = EvolvTheme.colors.border.default,
    )
}
