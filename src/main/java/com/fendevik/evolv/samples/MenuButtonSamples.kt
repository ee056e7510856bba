package com.fendevik.evolv.samples

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fendevik.evolv.R
import com.fendevik.evolv.components.buttons.menuButton.MenuButton

/**
 * A menu button with an image, one without, and a disabled one.
 */
@Composable
fun MenuButtonSamples() {
    SampleColumn {
        MenuButton(label = "Deliver to Home", onClick = {}, image = painterResource(R.drawable.ic_chevron_down))
        MenuButton(label = "Menu", onClick = {})
        MenuButton(label = "Disabled", onClick = {}, enabled = false)
    }
}
