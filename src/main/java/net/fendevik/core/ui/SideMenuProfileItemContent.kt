/*
 * Lays out a single, fixed side-menu entry titled Profile on the theme's primary background. It
 * takes no inputs, so every call draws the same item.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sidemenuitem.SideMenuItem
import net.fendevik.core.ui.theme.FendevikGradient

object SideMenuProfileItemContent {
    @Composable
    operator fun invoke() {
        // background comes before padding, so the colour fills the whole box and the 20 dp inset
        // applies only to the item inside. The item sits at the top-start corner.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(
                color = EvolvTheme.colors.bg.primary.default
            )
            .padding(all = 20.dp), contentAlignment = Alignment.TopStart) {
            SideMenuItem(
                modifier = Modifier
                    .background(FendevikGradient.menuItem),
                title = "Profile",
                icon = net.fendevik.core.navigation.R.drawable.ic_favorite_selected,
                showArrow = false,
                borderWidth = 1.dp
            )
        }
    }
}
