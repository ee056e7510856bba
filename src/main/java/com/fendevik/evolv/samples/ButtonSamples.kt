/*
 * Preview content for Button. It shows one row per style, with a button for each size followed by
 * a disabled button, then one button in the default style and size with a leading and a trailing
 * icon.
 */
package com.fendevik.evolv.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fendevik.evolv.R
import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Every button style in every size, a disabled one of each style, and one with icons.
 */
@Composable
fun ButtonSamples() {
    SampleColumn {
        ButtonProperties.Style.entries.forEach { style ->
            Row(horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog)) {
                // Each label is the style's toString, so buttons in one row share their text and
                // differ only in size.
                ButtonProperties.Size.entries.forEach { size ->
                    Button(onClick = {}, label = "$style", style = style, size = size)
                }
                // The disabled button passes no size, so it shows the default size.
                Button(onClick = {}, label = "Disabled", style = style, enabled = false)
            }
        }
        // No style or size is passed, so this shows both defaults.
        Button(
            onClick = {},
            label = "Add to cart",
            leadingIcon = painterResource(R.drawable.ic_plus),
            trailingIcon = painterResource(R.drawable.ic_chevron_down),
        )
    }
}
