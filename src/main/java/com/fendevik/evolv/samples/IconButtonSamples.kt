/*
 * Preview content for IconButton. Each style gets a row with a search icon button in every size,
 * followed by a disabled trash icon button in the default size.
 */
package com.fendevik.evolv.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fendevik.evolv.R
import com.fendevik.evolv.components.buttons.iconButton.IconButton
import com.fendevik.evolv.components.buttons.iconButton.IconButtonProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Every icon button style in every size, ending each row with a disabled one.
 */
@Composable
fun IconButtonSamples() {
    SampleColumn {
        IconButtonProperties.Style.entries.forEach { style ->
            Row(horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog)) {
                // Sizes are laid out left to right in the order entries gives them.
                IconButtonProperties.Size.entries.forEach { size ->
                    IconButton(
                        icon = painterResource(R.drawable.ic_search),
                        onClick = {},
                        style = style,
                        size = size,
                    )
                }
                // No size is passed, so the disabled button shows the default size.
                IconButton(
                    icon = painterResource(R.drawable.ic_trash),
                    onClick = {},
                    style = style,
                    isEnabled = false,
                )
            }
        }
    }
}
