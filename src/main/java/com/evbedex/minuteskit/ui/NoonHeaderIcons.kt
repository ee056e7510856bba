/*
 * Supplies the header's back-arrow content: a 16 dp left arrow, auto-mirrored so it flips in
 * right-to-left layouts, with a fixed dark tint and a "Back" description.
 */
package com.evbedex.minuteskit.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Because the icon is a BoxScope receiver lambda, only a Box-based slot can invoke it.
 */
object NoonHeaderIcons {
  // Back arrow icon content for the header's glass icon button
  internal val backArrowIcon: @Composable BoxScope.() -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
      contentDescription = "Back",
      modifier = Modifier.size(16.dp),
      tint = Color(0xFF02060C)
    )
  }
}
