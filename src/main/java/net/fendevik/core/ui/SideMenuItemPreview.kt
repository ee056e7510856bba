/*
 * Shows one side menu item titled Profile on a white background, drawn when the object itself is
 * invoked like a function.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import net.fendevik.core.ui.sidemenuitem.SideMenuItem

object SideMenuItemPreview {

  @Composable
  operator fun invoke() {
    // The icon is a drawable resource id from the navigation module's R class, hence the fully
    // qualified name.
    SideMenuItem(
      modifier = Modifier.background(Color.White),
      title = "Profile",
      icon = net.fendevik.core.navigation.R.drawable.ic_favorite_selected
    )
  }
}
